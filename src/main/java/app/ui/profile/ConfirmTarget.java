/* What a confirm button confirms: the action it runs with the item it is confirmed for. */
package app.ui.profile;

public final class ConfirmTarget {
    private final h6.c_2 action;

    public ConfirmTarget(h6.c_2 action) {
        this.action = action;
    }

    public void confirm(Object item) {
        action.c(item);
    }
}
