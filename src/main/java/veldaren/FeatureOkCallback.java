package veldaren;

/**
 * Marks a callback that confirms a feature choice; the tab key actions take one when a feature
 * installs them.
 */
public interface FeatureOkCallback {
}
