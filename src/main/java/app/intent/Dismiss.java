package app.intent;

/** The intent to close what is shown. */
public final class Dismiss {
    public static final Dismiss INSTANCE = new Dismiss();

    private Dismiss() {
    }
}
