/* The group screen's own settings: the account's nickname, which its members' list shows. */
package app.conversation;

import app.chat2.ChatViewModel;
import app.components.Components;

final class GroupSettings {
    private GroupSettings() {
    }

    /** A field for the account's nickname and the button that saves it (FavoriteActionCoroutine case 4). */
    static void nickname(ChatViewModel viewModel, T.q_2 composer) {
        T.Y_2 nickname = ConversationScreenKt.state(composer, 1150, "");
        P.J1_2.a(nickname.getValue(), value -> {
            nickname.setValue(value);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, null, "我的昵称", null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
        Components.button(composer, "保存昵称", true, () -> {
            viewModel.saveNickname((String) nickname.getValue());
            return kotlin.Unit.INSTANCE;
        });
    }
}
