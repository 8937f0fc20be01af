/* Stand-in for kotlinx.coroutines' JobKt facade under its minified name; each member hands on to it. */
package t6;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class G_2 {
    /** ensureActive. */
    public static void l(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /** launch$default: mask bits 0 and 1 leave the context and the start at their defaults. */
    public static kotlinx.coroutines.Job A(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope,
                (mask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }
}
