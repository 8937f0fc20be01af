package app.feature;

/** Whether content finished loading. */
public final class LoadState {
    public final boolean ready;

    public LoadState(boolean ready) {
        this.ready = ready;
    }
}
