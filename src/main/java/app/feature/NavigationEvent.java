package app.feature;

/** A step the screen asks the navigation to take. */
public interface NavigationEvent {
}
