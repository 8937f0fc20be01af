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
 * "TEXT" having NAME send TEXT into its groups with the account (a refusal is printed), call "NAME" having NAME call the
 * account, answer "NAME" or decline "NAME" having NAME accept or decline the call ringing for it, allow granting what
 * the app last asked permission for, network "off" or "on" as the network goes or comes back, restart, started running
 * the activity the screen started, such as the video capture, until it finishes), printing the screen after each.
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
                    + "|claim\\s+\"([^\"]*)\"|transfer\\s+\"([^\"]*)\"|group\\s+\"([^\"]*)\"\\s+\"([^\"]*)\""
                    + "|(answer|decline|call)\\s+\"([^\"]*)\"|(allow)|network\\s+\"(on|off)\"|(started)")
                    .matcher(System.getProperty("steps", ""));
            ActivityController<? extends android.app.Activity> started = null;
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
                } else if (step.group(21) != null) {
                    if ("call".equals(step.group(21))) {
                        backend.call(step.group(22));
                    } else if (!backend.answer(step.group(22), "answer".equals(step.group(21)))) {
                        System.out.println("no call rings for " + step.group(22));
                    }
                    calls();
                } else if (step.group(23) != null) {
                    allow(controller.get());
                } else if (step.group(24) != null) {
                    network("on".equals(step.group(24)));
                    calls();
                } else if (step.group(25) != null) {
                    started = runStarted(controller.get());
                    root = started.get().findViewById(android.R.id.content);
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
                if (started != null && started.get().isFinishing()) {
                    answer(controller.get(), started);
                    started = null;
                    root = controller.get().findViewById(android.R.id.content);
                }
                System.out.println("after " + step.group() + ":");
                System.out.println(Screen.text(root));
            }
        } finally {
            backend.stop();
        }
    }

    /** Waits for the app's watch of the calls (every second) to show what a step did. */
    public static void calls() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            Thread.sleep(200L);
            Screen.settle();
        }
    }

    /** The user allows what the activity last asked permission for. */
    public static void allow(android.app.Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Screen.settle();
    }

    /** The network goes away or comes back: the callbacks registered for the default network are told. */
    public static void network(boolean up) {
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = manager.getActiveNetwork();
        for (android.net.ConnectivityManager.NetworkCallback callback : org.robolectric.Shadows.shadowOf(manager).getNetworkCallbacks()) {
            if (up) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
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
        // The device's cameras: the back one and the front one.
        org.robolectric.shadows.ShadowCameraManager cameras = org.robolectric.Shadows.shadowOf(
                app.getSystemService(android.hardware.camera2.CameraManager.class));
        cameras.addCamera("0", camera(android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK, 90));
        cameras.addCamera("1", camera(android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT, 270));
        // Robolectric's MediaPlayer decodes nothing: it plays any file as a clip of three seconds.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.settle();
        return controller;
    }

    private static android.hardware.camera2.CameraCharacteristics camera(int facing, int orientation) {
        android.hardware.camera2.CameraCharacteristics characteristics =
                org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        org.robolectric.shadows.ShadowCameraCharacteristics shadow = org.robolectric.Shadows.shadowOf(characteristics);
        shadow.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, facing);
        shadow.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        return characteristics;
    }

    /**
     * Runs the activity that main started last (the started step: the video capture), allowing the permissions
     * it asks for as the person would; what it shows is then the screen until it finishes.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends android.app.Activity> runStarted(android.app.Activity main) throws Exception {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<? extends android.app.Activity> started = Robolectric.buildActivity(
                (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        Screen.settle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                org.robolectric.Shadows.shadowOf(started.get()).getLastRequestedPermission();
        if (asked != null) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            started.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
            Screen.settle();
        }
        return started;
    }

    /** Hands a finished started activity's answer back to main, and waits for what main does with it (an upload). */
    public static void answer(android.app.Activity main, ActivityController<? extends android.app.Activity> started)
            throws InterruptedException {
        org.robolectric.shadows.ShadowActivity finished = org.robolectric.Shadows.shadowOf(started.get());
        started.pause().stop().destroy();
        org.robolectric.Shadows.shadowOf(main).receiveResult(started.get().getIntent(), finished.getResultCode(),
                finished.getResultIntent());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200L);
            Screen.settle();
        }
    }
}
