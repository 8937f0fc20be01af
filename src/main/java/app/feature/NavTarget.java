package app.feature;

/** A place to go: its name and its route. */
public final class NavTarget {
    public final String name;
    public final String route;

    public NavTarget(String name, String route) {
        this.name = name;
        this.route = route;
    }
}
