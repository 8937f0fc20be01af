package com.xindatong.android;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): runs the main activity under Robolectric and prints its screen, then takes
 * the steps in the system property "steps" (click "TEXT", type "TEXT"), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.findViewById(android.R.id.content);
        System.out.println(Screen.text(root));
        Matcher step = Pattern.compile("(click|type)\\s+\"([^\"]*)\"").matcher(System.getProperty("steps", ""));
        while (step.find()) {
            if (step.group(1).equals("click")) {
                Screen.click(root, step.group(2));
            } else {
                Screen.type(root, step.group(2));
            }
            System.out.println("after " + step.group() + ":");
            System.out.println(Screen.text(root));
        }
    }
}
