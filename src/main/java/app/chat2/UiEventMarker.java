/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package app.chat2;

public interface UiEventMarker {
}
