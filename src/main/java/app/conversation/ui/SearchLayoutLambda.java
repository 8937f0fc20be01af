package app.conversation.ui;

import app.chat2.ChatViewModel;
import app.chat2.ConnectionState;

import java.util.ArrayList;
import java.util.List;

public final class SearchLayoutLambda implements h6.e_2 {
    public final ChatViewModel viewModel;
    public final List items;
    public final ConnectionState theme;
    public final Navigator navigator;
    public final String query;
    public final h6.c_2 onQueryChange;
    public final String placeholder;
    public final String label;
    public final boolean enabled;
    public final String hint;
    public final h6.c_2 onSubmit;
    public final h6.a_2 onClear;
    public final h6.c_2 onFocus;
    public final h6.a_2 onBack;
    public final h6.a_2 onOpen;
    public final h6.a_2 onClose;
    public final int flags;
    public final int flags2;

    public SearchLayoutLambda(ChatViewModel viewModel, ArrayList items, ConnectionState theme, Navigator navigator, String query, h6.c_2 onQueryChange, String placeholder, String label, boolean enabled, String hint, h6.c_2 onSubmit, h6.a_2 onClear, h6.c_2 onFocus, h6.a_2 onBack, h6.a_2 onOpen, h6.a_2 onClose, int flags, int flags2) {
        this.viewModel = viewModel;
        this.items = items;
        this.theme = theme;
        this.navigator = navigator;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.placeholder = placeholder;
        this.label = label;
        this.enabled = enabled;
        this.hint = hint;
        this.onSubmit = onSubmit;
        this.onClear = onClear;
        this.onFocus = onFocus;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Integer) changedObj).getClass();
        int changed = T.d_2.k0(flags | 1);
        int changed2 = T.d_2.k0(flags2);
        h6.a_2 onClose = this.onClose;
        ArrayList items = (ArrayList) this.items;
        ConversationScreens.searchLayout(viewModel, items, theme, navigator, query, onQueryChange, placeholder, label, enabled, hint, onSubmit, onClear, onFocus, onBack, onOpen, onClose, composer, changed, changed2);
        return T5.A_2.a;
    }
}
