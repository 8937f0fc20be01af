/* Stand-in for androidx.core.content.ContextCompat under its minified name: a is checkSelfPermission. */
package h1;

import android.content.Context;

public final class f_2 {
    private f_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
