package app.actions;

import app.chat2.ChatViewModel;

/** Kind 3 withdraws a call that waits for the microphone. Kind 4 sends the text being written. */
public final class DelegateActionBlock implements h6.a_2 {
    public final ChatViewModel viewModel;
    public final T.Y_2 state;
    public final int kind;

    public DelegateActionBlock(ChatViewModel viewModel, T.Y_2 state, int kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object d() {
        if (kind == 3) {
            viewModel.pendingTarget = null;
            state.setValue(null);
            viewModel.showNotice("已取消通话请求");
        } else {
            app.mention.ChatSender.sendText(viewModel, (String) state.getValue());
        }
        return T5.A_2.a;
    }
}
