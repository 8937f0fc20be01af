package focus;

/** Whether the text field is focused, as its focus state holds it. */
public final class FocusUtils {
    private FocusUtils() {
    }

    public static boolean isFocused(T.W0_2 focusState) {
        return Boolean.TRUE.equals(focusState.getValue());
    }
}
