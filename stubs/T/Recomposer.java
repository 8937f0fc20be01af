/*
 * Part of the Compose stand-in (androidx.compose.runtime.Recomposer): the roots shown now, each
 * recomposed whole, on the main thread, once after any state that they may read has changed.
 */
package T;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class Recomposer {
    private static final ArrayList<Runnable> roots = new ArrayList<>();
    private static final ArrayList<Runnable> listeners = new ArrayList<>();
    private static boolean pending;

    public static void register(Runnable root) {
        roots.add(root);
    }

    public static void unregister(Runnable root) {
        roots.remove(root);
    }

    public static void invalidate() {
        if (pending || roots.isEmpty()) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            pending = false;
            for (Runnable root : new ArrayList<>(roots)) {
                root.run();
            }
            for (Runnable listener : new ArrayList<>(listeners)) {
                listener.run();
            }
        });
    }

    /** Adds (or, with add false, removes) a listener run after each recomposition. */
    public static void afterRecompose(Runnable listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }
}
