/*
 * Routes a photo-slot pick to either the album picker or the camera flow, depending on the chosen
 * source. The callback builds one PhotoRequest from the view model's ownerId and slotId plus the
 * picked slot. It stores that request in the matching request holder before firing a launcher, so
 * the launcher's result handler can read which slot was asked for. On the camera path it checks
 * the runtime CAMERA grant first. CameraPermission.nextStep then chooses between asking for
 * permission, starting the camera through m2_2.t, or showing the denied dialog.
 */
package screens;

import U4.m2_2;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPicker implements h6.e_2 {
    public final model.EditorViewModel viewModel;
    public final h.i_2 albumLauncher;
    public final Context context;
    public final model.CameraPermission cameraPermission;
    public final h.i_2 permissionLauncher;
    /**
     * Holds the pending PhotoRequest for the album launcher; it is written just before
     * albumLauncher fires.
     */
    public final T.Y_2 albumRequest;
    public final h.i_2 cameraLauncher;
    public final T.Y_2 cameraRequest;
    /**
     * Holds the pending PhotoRequest while the CAMERA permission prompt is open, so the request
     * can be picked up after the prompt returns.
     */
    public final T.Y_2 permissionRequest;
    public final T.Y_2 deniedDialogVisible;

    public PhotoPicker(model.EditorViewModel viewModel, h.i_2 albumLauncher, Context context, model.CameraPermission cameraPermission, h.i_2 permissionLauncher, T.Y_2 albumRequest, h.i_2 cameraLauncher, T.Y_2 cameraRequest, T.Y_2 permissionRequest, T.Y_2 deniedDialogVisible) {
        this.viewModel = viewModel;
        this.albumLauncher = albumLauncher;
        this.context = context;
        this.cameraPermission = cameraPermission;
        this.permissionLauncher = permissionLauncher;
        this.albumRequest = albumRequest;
        this.cameraLauncher = cameraLauncher;
        this.cameraRequest = cameraRequest;
        this.permissionRequest = permissionRequest;
        this.deniedDialogVisible = deniedDialogVisible;
    }

    @Override
    public final Object l(Object selectedObj, Object sourceObj) {
        app.domain.IdSide selected = (app.domain.IdSide) selectedObj;
        MessageStore source = (MessageStore) sourceObj;
        Intrinsics.checkNotNullParameter(selected, "selected");
        Intrinsics.checkNotNullParameter(source, "source");
        model.EditorViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // The request is built before branching, so the album, permission and camera paths all
        // carry the same owner, slot and selection.
        model.PhotoRequest request = new model.PhotoRequest(viewModel.ownerId, viewModel.slotId, selected);
        Context context = this.context;
        model.CameraPermission permission = this.cameraPermission;
        h.i_2 permissionLauncher = this.permissionLauncher;
        h.i_2 albumLauncher = this.albumLauncher;
        T.Y_2 deniedDialogVisible = this.deniedDialogVisible;
        T.Y_2 permissionRequest = this.permissionRequest;
        h.i_2 cameraLauncher = this.cameraLauncher;
        T.Y_2 cameraRequest = this.cameraRequest;
        T.Y_2 albumRequest = this.albumRequest;
        if (source == MessageStore.ALBUM) {
            // The request is set before g0 is called, so it is already in place when the picker's
            // result arrives.
            albumRequest.setValue(request);
            albumLauncher.g0("image/*");
        } else if (h1.f_2.a(context, "android.permission.CAMERA") == 0) {
            permission.getClass();
            permission.status = model.PermissionStatus.ALLOWED;
            int ordinal = permission.nextStep().ordinal();
            // Ordinal 0 asks for the permission, 1 starts the camera, 2 shows the denied dialog,
            // and any other ordinal throws E4.b_2.
            if (ordinal == 0) {
                permissionRequest.setValue(request);
                permissionLauncher.g0("android.permission.CAMERA");
            } else if (ordinal == 1) {
                m2_2.t(viewModel, cameraLauncher, context, cameraRequest, request);
            } else if (ordinal == 2) {
                m2_2.r(deniedDialogVisible, true);
            } else {
                throw new E4.b_2(0);
            }
        } else {
            // Same dispatch as the granted branch, but status is not overwritten, so the decision
            // rests on whatever status was already stored.
            int ordinal2 = permission.nextStep().ordinal();
            if (ordinal2 == 0) {
                permissionRequest.setValue(request);
                permissionLauncher.g0("android.permission.CAMERA");
            } else if (ordinal2 == 1) {
                m2_2.t(viewModel, cameraLauncher, context, cameraRequest, request);
            } else if (ordinal2 == 2) {
                m2_2.r(deniedDialogVisible, true);
            } else {
                throw new E4.b_2(0);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
