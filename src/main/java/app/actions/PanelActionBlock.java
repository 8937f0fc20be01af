package app.actions;

import android.content.Context;
import android.content.Intent;

import app.chat2.ChatViewModel;
import app.ui.profile.ActionHandler;

/**
 * The "+" panel's 文件 item: a pick starts and the system's picker opens through the launcher; what is picked comes
 * back to the pick and is sent.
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

    @Override
    public Object d() {
        viewModel.startPick();
        launcher.g0(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
        return T5.A_2.a;
    }
}
