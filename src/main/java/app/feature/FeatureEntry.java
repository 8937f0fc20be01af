package app.feature;

/** An entry of a feature list. */
public final class FeatureEntry {
}
