package feature.ui;

/**
 * Owner of screen items that belong to features: the items register with its feature rules, which
 * show each item only while its feature is on.
 */
public interface HotkeyHandlerMarker
{
    FeatureRules getFeatureRegistry();
}
