/*
 * Part of the backend and OpenIM stand-ins: their initial state and nothing more. The signed-in account, three
 * friends, one group with members, and a few messages in two conversations.
 */
package backend;

import io.openim.android.sdk.ImServer;

import java.util.Arrays;

final class Seed {
    static final String ME = "5f3a9c1e-7b2d-4e60-9a8f-1c3e5a7b9d0f";
    static final String ZHANG = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c5d";
    static final String LI = "b2c3d4e5-f6a7-4b8c-9d0e-1f2a3b4c5d6e";
    static final String WANG = "c3d4e5f6-a7b8-4c9d-8e1f-2a3b4c5d6e7f";
    static final String GROUP = "70000001";

    /** The OpenIM user id of a business account: its id without dashes. */
    static String im(String account) {
        return account.replace("-", "");
    }

    static void into(ImServer im) throws ImServer.ImError {
        im.addUser(im(ME), "林晓");
        im.addUser(im(ZHANG), "张三");
        im.addUser(im(LI), "李四");
        im.addUser(im(WANG), "王五");
        im.addGroup(GROUP, "周末爬山群", im(ZHANG), Arrays.asList(im(ZHANG), im(ME), im(LI)));
        im.send(im(ZHANG), ImServer.text("周六早上八点山脚集合"), null, GROUP);
        im.send(im(LI), ImServer.text("收到，我带水"), null, GROUP);
        im.send(im(ME), ImServer.text("这周末有空吗？"), im(ZHANG), null);
        im.send(im(ZHANG), ImServer.text("有空，一起去爬山吧"), im(ME), null);
    }
}
