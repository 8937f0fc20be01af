/* A chat message's header: the sender's name (the account's own name where the sender has none), which opens the sender. */
package app.ui.chat;

import app.components.Components;

public final class ChatHeaders {
    private ChatHeaders() {
    }

    public static void SenderLine(String ownName, String senderName, String senderId, h6.a_2 onClick, T.q_2 composer,
            int changed) {
        String name = senderName == null || senderName.isBlank() ? ownName : senderName;
        Components.button(composer, name, senderId != null, onClick);
    }
}
