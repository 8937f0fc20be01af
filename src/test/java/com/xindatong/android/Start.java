package com.xindatong.android;

import android.view.View;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): starts the backend stand-in, points the app's settings at it and its signed-in
 * account, runs the main activity under Robolectric and prints its screen, then takes the steps in the system
 * property "steps" (click "TEXT", type "TEXT" into the first field, type "TEXT" "HINT" into the field with that
 * hint, peer "NAME" "TEXT", recall "NAME", read "NAME", location "NAME" "PLACE" "LAT,LNG", photo "NAME" "FILE", share "TEXT", pick "FILE"
 * answering the open picker with a small file of that name (a small picture for a name ending in .png), claim "NAME" having NAME claim the newest red packet in
 * its conversations with the account, transfer "NAME" having NAME hand the groups it owns to the account, group "NAME"
 * "TEXT" having NAME send TEXT into its groups with the account (a refusal is printed), restart), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            ActivityController<MainActivity> controller = launch(backend);
            View root = controller.get().findViewById(android.R.id.content);
            System.out.println(Screen.text(root));
            Matcher step = Pattern.compile("(click|type)\\s+\"([^\"]*)\"(?!\\s+\")|peer\\s+\"([^\"]*)\"\\s+\"([^\"]*)\""
                    + "|recall\\s+\"([^\"]*)\"|(restart)|read\\s+\"([^\"]*)\"|share\\s+\"([^\"]*)\""
                    + "|location\\s+\"([^\"]*)\"\\s+\"([^\"]*)\"\\s+\"([^\"]*)\""
                    + "|photo\\s+\"([^\"]*)\"\\s+\"([^\"]*)\""
                    + "|type\\s+\"([^\"]*)\"\\s+\"([^\"]*)\"|pick\\s+\"([^\"]*)\""
                    + "|claim\\s+\"([^\"]*)\"|transfer\\s+\"([^\"]*)\"|group\\s+\"([^\"]*)\"\\s+\"([^\"]*)\"").matcher(System.getProperty("steps", ""));
            while (step.find()) {
                if ("click".equals(step.group(1))) {
                    Screen.click(root, step.group(2));
                } else if ("type".equals(step.group(1))) {
                    Screen.type(root, step.group(2));
                } else if (step.group(3) != null) {
                    backend.peer(step.group(3), step.group(4));
                    Screen.settle();
                } else if (step.group(5) != null) {
                    backend.recall(step.group(5));
                    Screen.settle();
                } else if (step.group(7) != null) {
                    backend.read(step.group(7));
                    Screen.settle();
                } else if (step.group(8) != null) {
                    controller.newIntent(new android.content.Intent(android.content.Intent.ACTION_SEND)
                            .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, step.group(8)));
                    Screen.settle();
                } else if (step.group(9) != null) {
                    backend.location(step.group(9), step.group(10), step.group(11));
                    Screen.settle();
                } else if (step.group(14) != null) {
                    Screen.type(root, step.group(14), step.group(15));
                } else if (step.group(16) != null) {
                    java.io.File file = new java.io.File(controller.get().getCacheDir(), step.group(16));
                    java.nio.file.Files.write(file.toPath(), step.group(16).endsWith(".png") ? png()
                            : ("picked " + step.group(16)).getBytes());
                    org.robolectric.Shadows.shadowOf(controller.get()).receiveResult(
                            org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivityForResult().intent,
                            android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
                    for (int i = 0; i < 10; i++) {
                        Thread.sleep(200L);
                        Screen.settle();
                    }
                } else if (step.group(17) != null) {
                    backend.claim(step.group(17));
                    Screen.settle();
                } else if (step.group(18) != null) {
                    backend.transfer(step.group(18));
                    Screen.settle();
                } else if (step.group(19) != null) {
                    String refused = backend.group(step.group(19), step.group(20));
                    if (refused != null) {
                        System.out.println("refused: " + refused);
                    }
                    Screen.settle();
                } else if (step.group(12) != null) {
                    backend.photo(step.group(12), step.group(13));
                    Screen.settle();
                } else {
                    controller.pause().stop().destroy();
                    Screen.settle();
                    controller = Robolectric.buildActivity(MainActivity.class).setup();
                    Screen.settle();
                    root = controller.get().findViewById(android.R.id.content);
                }
                System.out.println("after " + step.group() + ":");
                System.out.println(Screen.text(root));
            }
        } finally {
            backend.stop();
        }
    }

    /** A small picture (a plain 4 by 3 PNG), as a picked image. */
    public static byte[] png() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A7BD5);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Points the settings at the backend and its signed-in account, then starts the main activity. */
    public static ActivityController<MainActivity> launch(BackendServer backend) {
        XindatongApplication app = (XindatongApplication) RuntimeEnvironment.getApplication();
        app.settings().edit()
                .putString("api_base_url", backend.baseUrl())
                .putString("account_token", backend.accountToken())
                .putString("account_refresh_token", backend.refreshToken())
                .putString("account_user_id", backend.accountUserId())
                .commit();
        // Robolectric's MediaPlayer decodes nothing: it plays any file as a clip of three seconds.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();
        return controller;
    }
}
