/*
 * Stand-in for androidx.compose.runtime.EffectsKt: LaunchedEffect runs block on the main dispatcher while it stays
 * in the composition, and starts it again when its key changes; DisposableEffect runs effect as it enters and the
 * result's onDispose as it leaves (or its key changes).
 */
package androidx.compose.runtime;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.Objects;

/**
 * Each effect keeps a Remembered object in its composer slot and replaces it only when the slot
 * holds another kind or another key.
 */
public final class EffectsKt {
    private static final class Launched implements T.q_2.Remembered {
        final Object key;
        final Function2 block;
        Job job;

        Launched(Object key, Function2 block) {
            this.key = key;
            this.block = block;
        }

        @Override
        public void remembered() {
            // This starts a scope of its own on the main dispatcher, not the composition's
            // coroutine context as in Compose.
            job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, block);
        }

        @Override
        public void forgotten() {
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    public static void LaunchedEffect(Object key, Function2 block, T.q_2 composer) {
        composer.Z(1036442245);
        Object slot = composer.O();
        if (!(slot instanceof Launched) || !Objects.equals(((Launched) slot).key, key)) {
            composer.j0(new Launched(key, block));
        }
        composer.q(false);
    }

    private static final class Disposable implements T.q_2.Remembered {
        final Object key;
        final h6.c_2 effect;
        T.H_2 result;

        Disposable(Object key, h6.c_2 effect) {
            this.key = key;
            this.effect = effect;
        }

        @Override
        public void remembered() {
            result = (T.H_2) effect.c(new T.G_2());
        }

        @Override
        public void forgotten() {
            if (result != null) {
                result.a();
            }
        }
    }

    public static void DisposableEffect(Object key, h6.c_2 effect, T.q_2 composer) {
        composer.Z(-1371986847);
        Object slot = composer.O();
        if (!(slot instanceof Disposable) || !Objects.equals(((Disposable) slot).key, key)) {
            composer.j0(new Disposable(key, effect));
        }
        composer.q(false);
    }
}
