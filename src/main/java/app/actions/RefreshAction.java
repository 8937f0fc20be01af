package app.actions;

import app.chat2.ChatViewModel;

/** Shows the open chat's messages again as the store now holds them, on the view model's scope. */
public final class RefreshAction {
    public final ChatViewModel viewModel;

    public RefreshAction(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void invoke() {
        t6.G_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshCoroutine(viewModel, null), 3);
    }
}
