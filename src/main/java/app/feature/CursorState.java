package app.feature;

/** Where a cursor through a list stands: the label that says so. */
public final class CursorState {
    public final String label;

    public CursorState(String label) {
        this.label = label;
    }
}
