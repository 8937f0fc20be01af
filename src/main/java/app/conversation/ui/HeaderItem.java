package app.conversation.ui;

import app.actions.ActionCallback;

import app.chat2.ConnectionState;

import app.chat3.StateToggleAction;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class HeaderItem implements h6.f_2 {
    public final String title;
    public final h6.c_2 onNavigate;
    public final ConnectionState theme;
    public final String subtitle;
    public final String tag;
    public final h6.c_2 onAction;
    public final boolean isDismissable;
    public final h6.a_2 onCancel;
    public final h6.a_2 onConfirm;
    public final T.Y_2 state;

    public HeaderItem(String title, h6.c_2 onNavigate, ConnectionState theme, String subtitle, String tag, h6.c_2 onAction, boolean isDismissable, h6.a_2 onCancel, h6.a_2 onConfirm, T.Y_2 state) {
        this.title = title;
        this.onNavigate = onNavigate;
        this.theme = theme;
        this.subtitle = subtitle;
        this.tag = tag;
        this.onAction = onAction;
        this.isDismissable = isDismissable;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.state = state;
    }

    @Override
    public final Object k(Object scopeObj, Object composerObj, Object flagsObj) {
        LazyItemScope scope = (LazyItemScope) scopeObj;
        T.q_2 composer = (T.q_2) composerObj;
        int intValue = ((Number) flagsObj).intValue();
        i6.k_2.e(scope, "$this$item");
        if ((intValue & 0x11) == 16 && composer.D()) {
            composer.T();
        } else {
            composer.Z(-924946275);
            Object o3 = composer.O();
            T.S_2 empty = T.m_2.a;
            if (o3 == empty) {
                o3 = new StateToggleAction(19, state);
                composer.j0(o3);
            }
            h6.a_2 onToggle = (h6.a_2) o3;
            composer.q(false);
            composer.Z(-924944468);
            h6.c_2 onAction = this.onAction;
            boolean changed = composer.g(onAction);
            Object o4 = composer.O();
            if (changed || o4 == empty) {
                o4 = new ActionCallback(17, onAction);
                composer.j0(o4);
            }
            h6.a_2 onActionLambda = (h6.a_2) o4;
            composer.q(false);
            boolean notDismissable = !isDismissable;
            String tag = this.tag;
            ConversationScreens.actionBar(title, onNavigate, theme, subtitle, tag, onToggle, onActionLambda, notDismissable, onCancel, onConfirm, composer, 196608);
        }
        return T5.A_2.a;
    }
}
