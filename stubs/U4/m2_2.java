/* Stand-in for kotlin.ResultKt under its minified name; each member hands on to it. */
package U4;

import kotlin.ResultKt;

public final class m2_2 {
    /** createFailure. */
    public static Object l0(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Outlined flag setter: the state holder takes the Boolean. */
    public static void r(T.Y_2 state, boolean value) {
        state.setValue(value);
    }

    /** R8 outline of the editor's camera start. */
    public static void t(model.EditorViewModel viewModel, h.i_2 cameraLauncher, android.content.Context context, T.Y_2 cameraRequest, model.PhotoRequest request) {
        model.CameraCapture.start(viewModel, cameraLauncher, context, cameraRequest, request);
    }
}
