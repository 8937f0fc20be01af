package com.xindatong.android;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Reads and works the shown views as a person would: prints them, clicks a text, types into a field. */
public final class Screen {
    private Screen() {
    }

    /** The view tree as indented text: each view's kind, its text, and whether it is clickable. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        append(out, view, 0);
        return out.toString();
    }

    private static void append(StringBuilder out, View view, int depth) {
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof EditText && ((EditText) view).getHint() != null) {
            out.append(" hint \"").append(((EditText) view).getHint()).append('"');
        }
        if (view.isClickable()) {
            out.append(" [clickable]");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(out, group.getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * Lets the app finish what it started: runs the main thread's tasks until none has come for a while, so that
     * answers from the backend and messaging stand-ins, which arrive on other threads, are shown. Tasks due within
     * two seconds are run too, with the clock moved on to them, as they would run on a device.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 10_000L;
        while (System.currentTimeMillis() - quietSince < 300L && System.currentTimeMillis() < deadline) {
            ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
            long wait = looper.getNextScheduledTaskTime().toMillis() - android.os.SystemClock.uptimeMillis();
            if (!looper.isIdle()) {
                ShadowLooper.idleMainLooper();
                quietSince = System.currentTimeMillis();
            } else if (looper.getNextScheduledTaskTime().toMillis() > 0 && wait <= 2_000L) {
                looper.idleFor(java.time.Duration.ofMillis(Math.max(wait, 1L)));
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Clicks the clickable view that shows text (or, failing that, begins with it), or holds a view that does. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            view = findStart(root, text);
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Types text into the first text field. */
    public static void type(View root, String text) {
        type(root, text, null);
    }

    /** Types text into the first text field whose hint is hint (any field when hint is null). */
    public static void type(View root, String text, String hint) {
        EditText field = firstField(root, hint);
        if (field == null) {
            throw new AssertionError("no text field" + (hint == null ? "" : " with hint \"" + hint + "\"") + " is shown");
        }
        field.setText(text);
        settle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findStart(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findStart(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstField(View view, String hint) {
        if (view instanceof EditText && (hint == null || hint.contentEquals(String.valueOf(((EditText) view).getHint())))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstField(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
