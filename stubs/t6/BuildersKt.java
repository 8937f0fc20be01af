/* Stand-in for kotlinx.coroutines.BuildersKt under the name some callers use; launch hands on to it. */
package t6;

import kotlin.coroutines.CoroutineContext;

public final class BuildersKt {
    private BuildersKt() {
    }

    /** launch$default: mask bits 0 and 1 leave the context and the start at their defaults. */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return G_2.A(scope, context, start, block, mask);
    }
}
