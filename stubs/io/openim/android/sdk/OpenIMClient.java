/*
 * Stand-in for the OpenIM SDK's client (the OpenIM SDK can't be had here): one per process, logged in as one user
 * of the in-process ImServer. Like the real SDK it answers every call through its callbacks on the main thread.
 */
package io.openim.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.manager.UserInfoManager;
import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.InitConfig;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

public class OpenIMClient {
    /** One step of a call, run against the server as the logged-in user. */
    public interface Call<T> {
        T run(ImServer server, String userID) throws ImServer.ImError;
    }

    private static final OpenIMClient INSTANCE = new OpenIMClient();

    public final MessageManager messageManager = new MessageManager(this);
    public final ConversationManager conversationManager = new ConversationManager(this);
    public final GroupManager groupManager = new GroupManager(this);
    public final UserInfoManager userInfoManager = new UserInfoManager(this);

    private volatile boolean initialized;
    private volatile String userID;
    private volatile OnConnListener connListener;
    private volatile OnAdvanceMsgListener msgListener;

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Application application, InitConfig config, OnConnListener listener) {
        if (config.apiAddr == null || config.apiAddr.isEmpty() || config.wsAddr == null || config.wsAddr.isEmpty()) {
            return false;
        }
        connListener = listener;
        initialized = true;
        return true;
    }

    public void login(OnBase<String> callback, String uid, String token) {
        if (!initialized) {
            post(() -> callback.onError(10006, "sdk not initialized"));
            return;
        }
        try {
            ImServer.get().login(this, uid, token);
        } catch (ImServer.ImError e) {
            post(() -> callback.onError(e.code, e.getMessage()));
            return;
        }
        userID = uid;
        post(() -> callback.onSuccess(""));
        OnConnListener listener = connListener;
        if (listener != null) {
            post(listener::onConnecting);
            post(listener::onConnectSuccess);
        }
    }

    public void logout(OnBase<String> callback) {
        ImServer.get().logout(this);
        userID = null;
        post(() -> callback.onSuccess(""));
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        msgListener = listener;
    }

    /** Runs call as the logged-in user and answers through callback on the main thread. */
    public <T> void call(OnBase<? super T> callback, Call<T> call) {
        String user = userID;
        if (user == null) {
            post(() -> callback.onError(10006, "not logged in"));
            return;
        }
        try {
            // The server work runs at once on the calling thread and only the answer is posted to
            // the main thread, unlike the real SDK, whose core does the work on its own threads.
            T value = call.run(ImServer.get(), user);
            post(() -> callback.onSuccess(value));
        } catch (ImServer.ImError e) {
            post(() -> callback.onError(e.code, e.getMessage()));
        }
    }

    public String loginUserID() {
        return userID;
    }

    void receive(Message message) {
        OnAdvanceMsgListener listener = msgListener;
        if (listener != null) {
            post(() -> listener.onRecvNewMessage(message));
        }
    }

    void receipt(C2CReadReceiptInfo receipt) {
        OnAdvanceMsgListener listener = msgListener;
        if (listener != null) {
            post(() -> listener.onRecvC2CReadReceipt(java.util.Collections.singletonList(receipt)));
        }
    }

    void revoked(RevokedInfo info) {
        OnAdvanceMsgListener listener = msgListener;
        if (listener != null) {
            post(() -> listener.onRecvMessageRevokedV2(info));
        }
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
