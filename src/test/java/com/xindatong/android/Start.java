package com.xindatong.android;

import android.app.Activity;
import android.view.View;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): starts the backend stand-in, points the app's settings at it and its signed-in
 * account, runs the main activity under Robolectric and prints its screen, then takes the steps in the system
 * property "steps" (click "TEXT", type "TEXT", peer "NAME" "TEXT"), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            Activity activity = launch(backend);
            View root = activity.findViewById(android.R.id.content);
            System.out.println(Screen.text(root));
            Matcher step = Pattern.compile("(click|type)\\s+\"([^\"]*)\"|peer\\s+\"([^\"]*)\"\\s+\"([^\"]*)\"")
                    .matcher(System.getProperty("steps", ""));
            while (step.find()) {
                if ("click".equals(step.group(1))) {
                    Screen.click(root, step.group(2));
                } else if ("type".equals(step.group(1))) {
                    Screen.type(root, step.group(2));
                } else {
                    backend.peer(step.group(3), step.group(4));
                    Screen.settle();
                }
                System.out.println("after " + step.group() + ":");
                System.out.println(Screen.text(root));
            }
        } finally {
            backend.stop();
        }
    }

    /** Points the settings at the backend and its signed-in account, then starts the main activity. */
    static Activity launch(BackendServer backend) {
        XindatongApplication app = (XindatongApplication) RuntimeEnvironment.getApplication();
        app.settings().edit()
                .putString("api_base_url", backend.baseUrl())
                .putString("account_token", backend.accountToken())
                .putString("account_user_id", backend.accountUserId())
                .commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle();
        return activity;
    }
}
