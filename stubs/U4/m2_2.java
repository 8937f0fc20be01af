/* Stand-in for kotlin.ResultKt under its minified name; each member hands on to it. */
package U4;

import kotlin.ResultKt;

public final class m2_2 {
    /** throwOnFailure. */
    public static void x1(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** createFailure. */
    public static Object l0(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
