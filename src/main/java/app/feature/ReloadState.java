package app.feature;

/** The state of content that can be reloaded. */
public final class ReloadState {
}
