package app.input;

import app.chat2.ChatViewModel;

/**
 * What the chat's input does as it leaves the screen: kind 0 keeps the text being written as the chat's draft, kind 1
 * ends a mention in progress, kind 2 drops a picked item that was not sent.
 */
public final class DraftDisposable implements T.H_2 {
    private final ChatViewModel viewModel;
    private final T.Y_2 state;
    private final int kind;

    public DraftDisposable(ChatViewModel viewModel, T.Y_2 state, int kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void a() {
        if (kind == 0) {
            viewModel.saveDraft((String) state.getValue());
        } else if (kind == 1) {
            new app.actions.ThunkTask(viewModel.getMentionInput(), 22, (kotlin.jvm.functions.Function0) () -> kotlin.Unit.INSTANCE)
                    .invoke();
        } else {
            state.setValue(null);
        }
    }
}
