/* Stand-in for the OpenIM SDK's conversation manager (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.manager;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.ConversationReq;

import java.util.List;

public class ConversationManager {
    private final OpenIMClient client;

    public ConversationManager(OpenIMClient client) {
        this.client = client;
    }

    public void getOneConversation(OnBase<? super ConversationInfo> callback, String sourceId, int sessionType) {
        client.call(callback, (server, user) -> server.conversation(user, sourceId, sessionType));
    }

    public void getAllConversationList(OnBase<List<ConversationInfo>> callback) {
        client.call(callback, (server, user) -> server.conversations(user));
    }

    /**
     * Only the pinned flag is applied in this stub.
     */
    public void setConversation(OnBase<String> callback, String conversationID, ConversationReq req) {
        client.call(callback, (server, user) -> {
            if (req.getPinned() != null) {
                server.setPinned(user, conversationID, req.getPinned());
            }
            return "";
        });
    }

    public void getTotalUnreadMsgCount(OnBase<String> callback) {
        client.call(callback, (server, user) -> String.valueOf(server.unreadTotal(user)));
    }

    public void clearConversationAndDeleteAllMsg(OnBase<String> callback, String conversationID) {
        client.call(callback, (server, user) -> {
            server.clear(user, conversationID);
            return "";
        });
    }
}
