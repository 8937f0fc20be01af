/* Stand-in for kotlinx.coroutines' JobKt facade under its minified name; each member hands on to it. */
package t6;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class G_2 {
    /** ensureActive. */
    public static void l(CoroutineContext context) {
        JobKt.ensureActive(context);
    }
}
