package app.feature;

/** A route waiting to be opened. */
public final class PendingRoute {
    public final String route;

    public PendingRoute(String route) {
        this.route = route;
    }
}
