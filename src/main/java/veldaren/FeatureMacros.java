package veldaren;

/**
 * Switch of the feature combos: with guard at 0 (normal operation) popups are created on
 * demand and every key action is installed.
 */
final class FeatureMacros {
    static int guard = 0;

    private FeatureMacros() {
    }
}
