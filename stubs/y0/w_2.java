/*
 * Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt under its minified name: a is
 * pointerInput(key1, block). The node's view becomes clickable; its first click starts block (a suspend
 * PointerInputScope block) on the main thread with a y0.PointerInputScope, and each click presses or lifts that
 * scope's pointer. The gesture belongs to the block: the caller remembers the block under key1, so a new key brings
 * a new block and a new gesture.
 */
package y0;

import android.view.View;

import java.util.WeakHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class w_2 {
    private static final WeakHashMap<h6.e_2, PointerInputScope> gestures = new WeakHashMap<>();

    public static f0.q_2 a(f0.q_2 modifier, Object key1, h6.e_2 block) {
        return modifier.then(new f0.q_2() {
            @Override
            public void applyTo(View view) {
                view.setClickable(true);
                view.setOnClickListener(v -> gesture(block).click());
            }
        });
    }

    private static PointerInputScope gesture(h6.e_2 block) {
        PointerInputScope scope = gestures.get(block);
        if (scope == null) {
            PointerInputScope started = new PointerInputScope();
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) ->
                            block.l(started, continuation));
            gestures.put(block, started);
            scope = started;
        }
        return scope;
    }
}
