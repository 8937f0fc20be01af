package app.actions;

import android.content.Context;
import android.content.Intent;

import app.chat2.ChatViewModel;
import app.ui.profile.ActionHandler;

/**
 * The "+" panel's 文件 item: a pick starts and the system's picker opens through the launcher; what is picked comes
 * back to the pick and is sent. A click while picks are still going out drops them.
 */
public final class PanelActionBlock implements h6.a_2, i6.i_2 {
    public final ActionHandler handler;
    public final Context context;
    public final ChatViewModel viewModel;
    public final h.i_2 launcher;
    public final T.Y_2 elevated;
    public final T.Y_2 panelState;
    public final T.Y_2 sending;
    public final T.Y_2 pending;
    public final T.Y_2 firstDialog;
    public final T.Y_2 secondDialog;

    public PanelActionBlock(ActionHandler handler, Context context, ChatViewModel viewModel, h.i_2 launcher, T.Y_2 elevated,
            T.Y_2 panelState, T.Y_2 sending, T.Y_2 pending, T.Y_2 firstDialog, T.Y_2 secondDialog) {
        this.handler = handler;
        this.context = context;
        this.viewModel = viewModel;
        this.launcher = launcher;
        this.elevated = elevated;
        this.panelState = panelState;
        this.sending = sending;
        this.pending = pending;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
    }

    /**
     * Drops the picks still going out if there are any; else opens the system's picker for the types asked for, or
     * the camera while a picker is already open.
     */
    @Override
    public Object d() {
        new ActionTask(viewModel.pickerMode, viewModel.openPicker, viewModel.waitingPicks, viewModel.pickerTypes).invoke();
        boolean opens = viewModel.pickerMode.getValue() == app.chat.media.MediaPickerMode.PICKER;
        new ActionTask((Object) new ActionBlock(viewModel, launcher, context, elevated, 3), (Object) viewModel.waitingPicks,
                (Object) viewModel.pickerMode, (Object) viewModel.openPicker, 15).invoke();
        if (opens) {
            viewModel.startPick();
            java.util.List types = ((app.chat.media.MediaPicker) viewModel.openPicker.getValue()).types;
            launcher.g0(new Intent(Intent.ACTION_GET_CONTENT).setType((String) types.get(0)).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, (String[]) types.toArray(new String[0])));
        }
        return T5.A_2.a;
    }
}
