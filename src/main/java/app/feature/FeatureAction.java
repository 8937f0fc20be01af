package app.feature;

/** An action that a feature panel offers. */
public final class FeatureAction {
}
