/* Stand-in for the OpenIM SDK's message search parameters (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

import java.util.List;

/**
 * Has fewer fields than the SDK's search parameters, which can also filter by message type.
 */
public class SearchParams {
    private String conversationID;
    private List<String> clientMsgIDList;
    private List<String> keywordList;
    private int count;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public List<String> getClientMsgIDList() {
        return clientMsgIDList;
    }

    public void setClientMsgIDList(List<String> clientMsgIDList) {
        this.clientMsgIDList = clientMsgIDList;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
