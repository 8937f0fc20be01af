/* Starts the camera for one ID side: a file in the cache to take the picture into, kept with its request. */
package model;

import android.content.Context;
import android.net.Uri;
import java.io.File;

public final class CameraCapture {
    private CameraCapture() {
    }

    public static void start(EditorViewModel viewModel, h.i_2 cameraLauncher, Context context, T.Y_2 cameraRequest, PhotoRequest request) {
        File file = new File(context.getCacheDir(), "identity_" + viewModel.slotId + "_" + request.slot.name() + ".jpg");
        cameraRequest.setValue(new T5.j_2(file, request));
        cameraLauncher.g0(Uri.fromFile(file));
    }
}
