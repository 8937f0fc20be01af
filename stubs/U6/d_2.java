/* Stand-in for kotlin.io.CloseableKt under its minified name: p0 is closeFinally, the end of use {}. */
package U6;

import java.io.Closeable;

public final class d_2 {
    public static void p0(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
