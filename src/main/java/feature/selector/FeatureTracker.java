package feature.selector;

/**
 * The feature selector of a session as the order entry fields and managers see it: they ask it
 * whether a feature is available and record each use.
 */
public class FeatureTracker extends FeatureSelector {

    public boolean isAvailable(FeatureKey key) {
        return isEnabled(key);
    }

    public void record(FeatureKey key) {
        markUsed(key);
    }

    public void track(FeatureKey key) {
        markUsed(key);
    }
}
