/*
 * Part of the backend and OpenIM stand-ins: their initial state and nothing more. The signed-in account, three
 * users (two friends and one friend request), one group with members and two announcements, a few messages in two
 * conversations, the account's password, one customer-service session, a group notification, and each user's wallet
 * (the account's with its PIN).
 */
package backend;

import com.google.gson.JsonObject;

import io.openim.android.sdk.ImServer;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

final class Seed {
    static final String ME = "5f3a9c1e-7b2d-4e60-9a8f-1c3e5a7b9d0f";
    static final String ZHANG = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c5d";
    static final String LI = "b2c3d4e5-f6a7-4b8c-9d0e-1f2a3b4c5d6e";
    static final String WANG = "c3d4e5f6-a7b8-4c9d-8e1f-2a3b4c5d6e7f";
    static final String GROUP = "70000001";
    static final Map<String, String> NAMES = Map.of(ME, "林晓", ZHANG, "张三", LI, "李四", WANG, "王五");

    /** The OpenIM user id of a business account: its id without dashes. */
    static String im(String account) {
        return account.replace("-", "");
    }

    /** The business account of an OpenIM user id: the seed account it belongs to, or the id itself. */
    static String accountOfIm(String imUserId) {
        for (String account : NAMES.keySet()) {
            if (im(account).equals(imUserId)) {
                return account;
            }
        }
        return imUserId;
    }

    /** The business account of a seed nickname. */
    static String account(String nickname) {
        for (Map.Entry<String, String> entry : NAMES.entrySet()) {
            if (entry.getValue().equals(nickname)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("no seed user is called " + nickname);
    }

    /** The OpenIM user id of a seed nickname. */
    static String userNamed(String nickname) {
        return im(account(nickname));
    }

    static void into(ImServer im, State state) throws ImServer.ImError {
        for (Map.Entry<String, String> user : NAMES.entrySet()) {
            im.addUser(im(user.getKey()), user.getValue());
        }
        im.addGroup(GROUP, "周末爬山群", im(ZHANG), Arrays.asList(im(ZHANG), im(ME), im(LI)));
        im.send(im(ZHANG), ImServer.text("周六早上八点山脚集合"), null, GROUP);
        im.send(im(LI), ImServer.text("收到，我带水"), null, GROUP);
        im.send(im(ME), ImServer.text("这周末有空吗？"), im(ZHANG), null);
        im.send(im(ZHANG), ImServer.text("有空，一起去爬山吧"), im(ME), null);
        state.friendsOf(ME).addAll(Arrays.asList(ZHANG, LI));
        state.friendsOf(ZHANG).add(ME);
        state.friendsOf(LI).add(ME);
        state.friendRequests.put(ME, new LinkedHashSet<>(Arrays.asList(WANG)));
        state.passwords.put(ME, "123456");
        JsonObject service = new JsonObject();
        service.addProperty("id", "svc-1");
        service.addProperty("status", "waiting");
        service.addProperty("preview", "");
        state.serviceSessions.add(service);
        state.pinnedGroups.put(ME, new LinkedHashSet<>(Arrays.asList(GROUP)));
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "gn-1");
        notice.addProperty("groupId", GROUP);
        notice.addProperty("groupName", "周末爬山群");
        notice.addProperty("canEnter", true);
        state.groupNotifications.add(notice);
        GroupRoutes.announce(state, GROUP, ZHANG, "本周六爬香山，早上八点山脚集合");
        GroupRoutes.announce(state, GROUP, ZHANG, "周六改爬百望山，集合时间不变");
        for (String account : NAMES.keySet()) {
            state.balances.put(account, account.equals(ME) ? 10000L : 5000L);
        }
        state.walletPins.put(ME, "123456");
    }
}
