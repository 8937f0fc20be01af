/* Stand-in for one conversation's part of an OpenIM SDK search result (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.models;

import java.util.List;

public class SearchResultItem {
    private String conversationID;
    private List<Message> messageList;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }
}
