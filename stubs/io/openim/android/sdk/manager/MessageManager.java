/* Stand-in for the OpenIM SDK's message manager (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.manager;

import io.openim.android.sdk.ImServer;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.SearchParams;
import io.openim.android.sdk.models.SearchResult;
import io.openim.android.sdk.models.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    private final OpenIMClient client;

    public MessageManager(OpenIMClient client) {
        this.client = client;
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        client.setAdvancedMsgListener(listener);
    }

    public Message createTextMessage(String text) {
        Message message = ImServer.text(text);
        message.setStatus(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    public Message createCustomMessage(String data, String extension, String description) {
        Message message = createTextMessage("");
        message.setTextElem(null);
        message.setContentType(ImServer.CUSTOM);
        CustomElem elem = new CustomElem();
        elem.setData(data);
        elem.setExtension(extension);
        elem.setDescription(description);
        message.setCustomElem(elem);
        return message;
    }

    /**
     * offlinePushInfo is ignored in this stub, and onProgress fires only once, with 100, just
     * before success. The SDK uses the push settings for offline receivers and reports progress as
     * the send goes.
     */
    public void sendMessage(OnMsgSendCallback callback, Message message, String recvUid, String recvGid,
            OfflinePushInfo offlinePushInfo) {
        client.call(new OnBase<Message>() {
            @Override
            public void onError(int code, String error) {
                message.setStatus(3);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(Message sent) {
                callback.onProgress(100L);
                callback.onSuccess(sent);
            }
        }, (server, user) -> server.send(user, message, recvUid, recvGid));
    }

    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> callback, String conversationID,
            Message startMsg, int count, ViewType viewType) {
        client.call(callback, (server, user) -> {
            boolean[] isEnd = new boolean[1];
            AdvancedMessage page = new AdvancedMessage();
            page.setMessageList(server.history(user, conversationID,
                    startMsg != null ? startMsg.getClientMsgID() : null, count, isEnd));
            page.setEnd(isEnd[0]);
            return page;
        });
    }

    public void findMessageList(OnBase<SearchResult> callback, List<SearchParams> params) {
        client.call(callback, (server, user) -> search(server, user, params, true));
    }

    public void searchLocalMessages(OnBase<SearchResult> callback, SearchParams params) {
        client.call(callback, (server, user) -> search(server, user, java.util.Collections.singletonList(params), false));
    }

    private static SearchResult search(ImServer server, String user, List<SearchParams> params, boolean byId)
            throws ImServer.ImError {
        List<SearchResultItem> items = new ArrayList<>();
        int total = 0;
        for (SearchParams param : params) {
            SearchResultItem item = new SearchResultItem();
            item.setConversationID(param.getConversationID());
            item.setMessageList(server.find(user, param.getConversationID(), byId ? param.getClientMsgIDList() : null,
                    param.getKeywordList(), param.getCount()));
            total += item.getMessageList().size();
            items.add(item);
        }
        SearchResult result = new SearchResult();
        result.setFindResultItems(items);
        result.setTotalCount(total);
        return result;
    }

    public void markConversationMessageAsRead(String conversationID, OnBase<String> callback) {
        client.call(callback, (server, user) -> {
            server.markRead(user, conversationID);
            return "";
        });
    }

    public void deleteMessage(OnBase<String> callback, String conversationID, String clientMsgID) {
        client.call(callback, (server, user) -> {
            server.delete(user, conversationID, clientMsgID);
            return "";
        });
    }
}
