/*
 * Cleanup for the camera editing screen, run when this effect is disposed. dispose first removes
 * the lifecycle observer. It then deletes the temporary file held in the pending capture pair,
 * clears the three pending state holders and calls the view model's clear. Last, it clears the
 * window's secure flag, but only when screenshots were not allowed.
 */
package screens;

import android.view.Window;
import android.view.WindowManager;

import java.io.File;

public final class CameraEffect implements T.F_2 {
    public final androidx.lifecycle.t_2 lifecycleOwner;
    public final androidx.lifecycle.r_2 observer;
    public final model.EditorViewModel viewModel;
    public final boolean screenshotsAllowed;
    public final Window window;
    public final T.Y_2 pendingCapture;
    public final T.Y_2 pendingTarget;
    public final T.Y_2 pendingPreview;

    public CameraEffect(androidx.lifecycle.t_2 lifecycleOwner, CameraLifecycleObserver observer, model.EditorViewModel viewModel, boolean screenshotsAllowed, Window window, T.Y_2 pendingCapture, T.Y_2 pendingTarget, T.Y_2 pendingPreview) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.viewModel = viewModel;
        this.screenshotsAllowed = screenshotsAllowed;
        this.window = window;
        this.pendingCapture = pendingCapture;
        this.pendingTarget = pendingTarget;
        this.pendingPreview = pendingPreview;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.d().f(this.observer);
        T.Y_2 capture = this.pendingCapture;
        T5.j_2 pair = (T5.j_2) capture.getValue();
        if (pair != null) {
            // The file is the pair's k component; a null pair or a null file skips deletion, and
            // the result of delete is ignored.
            File file = (File) pair.k;
            if (file != null) {
                file.delete();
            }
        }
        // The capture is cleared even when deletion fails, so the holder never keeps pointing at
        // the old file.
        capture.setValue(null);
        this.pendingTarget.setValue(null);
        this.pendingPreview.setValue(null);
        this.viewModel.clear();
        // When screenshotsAllowed is true the window is left untouched, and a null window is
        // skipped as well.
        if (!this.screenshotsAllowed) {
            Window window = this.window;
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
