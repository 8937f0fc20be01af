package app.conversation;

import android.graphics.Bitmap;

import app.actions.ActionCallback;
import app.chat.media.CallbackRunnable;
import app.chat.media.ChatMediaView;
import app.chat.media.ChatOverlayOwner;
import app.chat2.ChatViewModel;
import app.sync.ChatMessage;

/** The chat's media views: the image viewer over the chat. */
public final class MediaViews {
    private MediaViews() {
    }

    /** The viewer of the opened image: 保存 keeps the image where the user keeps files, a tap on it or 关闭 closes it. */
    public static void viewer(T.q_2 composer, ChatViewModel viewModel) {
        kotlin.Pair viewed = (kotlin.Pair) viewModel.viewedImage.getValue();
        if (viewed == null) {
            return;
        }
        ChatMessage message = (ChatMessage) viewed.getFirst();
        ChatOverlayOwner owner = new ChatOverlayOwner(id -> new ActionCallback(viewModel, 2, message).invoke(message), id -> {
            viewModel.viewedImage.setValue(null);
            return T5.A_2.a;
        });
        ChatMediaView.render((Bitmap) viewed.getSecond(), new CallbackRunnable(owner, message.id, 1),
                picture -> new CallbackRunnable(owner, message.id, 0).d(), composer, 0);
    }
}
