package app.actions;

import app.chat2.ChatComposerState;
import app.chat2.ComposerMode;
import app.chat2.DisplayMode;

/**
 * The input bar's switches on the composer's state: kind 6 switches between text and voice (closing a panel), kind 7
 * opens or closes the "+" panel, kind 8 the emoji panel, kind 9 closes the panel that is open.
 */
public final class SimpleActionBlock implements h6.a_2 {
    public final int kind;
    public final T.Y_2 composerState;

    public SimpleActionBlock(int kind, T.Y_2 composerState) {
        this.kind = kind;
        this.composerState = composerState;
    }

    @Override
    public Object d() {
        ChatComposerState state = (ChatComposerState) composerState.getValue();
        switch (kind) {
            case 6:
                composerState.setValue(ChatComposerState.copy(
                        state.mode == ComposerMode.VOICE ? ComposerMode.TEXT : ComposerMode.VOICE, DisplayMode.NONE));
                break;
            case 7:
                composerState.setValue(ChatComposerState.copy(state.mode,
                        state.panel == DisplayMode.ACTIONS ? DisplayMode.NONE : DisplayMode.ACTIONS));
                break;
            case 8:
                composerState.setValue(ChatComposerState.copy(ComposerMode.TEXT,
                        state.panel == DisplayMode.EMOJI ? DisplayMode.NONE : DisplayMode.EMOJI));
                break;
            default:
                composerState.setValue(state.withoutPanel());
                break;
        }
        return T5.A_2.a;
    }
}
