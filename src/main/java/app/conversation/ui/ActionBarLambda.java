package app.conversation.ui;

import app.chat2.ConnectionState;

public final class ActionBarLambda implements h6.e_2 {
    public final String title;
    public final h6.c_2 onNavigate;
    public final ConnectionState menuState;
    public final String subtitle;
    public final String tag;
    public final h6.a_2 onCancel;
    public final h6.a_2 onConfirm;
    public final boolean isDismissable;
    public final h6.a_2 onRetry;
    public final h6.a_2 onDismiss;
    public final int flags;

    public ActionBarLambda(String title, h6.c_2 onNavigate, ConnectionState menuState, String subtitle, String tag, h6.a_2 onCancel, h6.a_2 onConfirm, boolean isDismissable, h6.a_2 onRetry, h6.a_2 onDismiss, int flags) {
        this.title = title;
        this.onNavigate = onNavigate;
        this.menuState = menuState;
        this.subtitle = subtitle;
        this.tag = tag;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.isDismissable = isDismissable;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Integer) changedObj).getClass();
        int changed = T.d_2.k0(flags | 1);
        h6.a_2 onRetry = this.onRetry;
        h6.a_2 onDismiss = this.onDismiss;
        ConversationScreens.actionBar(title, onNavigate, menuState, subtitle, this.tag, onCancel, onConfirm, isDismissable, onRetry, onDismiss, composer, changed);
        return T5.A_2.a;
    }
}
