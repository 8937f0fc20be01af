/* Stand-in for the OpenIM SDK's user manager (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.manager;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills only each user's ID and nickname, where the SDK's user info carries more.
 */
public class UserInfoManager {
    private final OpenIMClient client;

    public UserInfoManager(OpenIMClient client) {
        this.client = client;
    }

    public void getUsersInfo(OnBase<List<UserInfo>> callback, List<String> uids) {
        client.call(callback, (server, user) -> {
            List<UserInfo> out = new ArrayList<>();
            for (String[] found : server.users(uids)) {
                UserInfo info = new UserInfo();
                info.setUserID(found[0]);
                info.setNickname(found[1]);
                out.add(info);
            }
            return out;
        });
    }
}
