package feature.selector;

/**
 * The feature selector of a session as the order entry fields and managers see it: they ask it
 * whether a feature is available and record each use.
 */
public class FeatureTracker extends SelectorManager {

    public boolean isAvailable(FeatureKey key) {
        return isEnabled(key);
    }

    public void record(FeatureKey key) {
        markUsed(key);
    }

    public void track(FeatureKey key) {
        markUsed(key);
    }

    /** Records that the user used the feature now. */
    public void recordUsage(SelectorFeature feature) {
        markUsed(feature);
    }

    /** Shows or hides the part of the windows that the feature stands for. */
    public void setVisible(SelectorFeature feature, boolean visible) {
        select(feature, visible);
    }

    public boolean isGreekPortfolioEnabled() {
        return isEnabled(SelectorFeature.GREEK_PORTFOLIO);
    }

    public boolean isFundamentalsEnabled() {
        return isEnabled(SelectorFeature.FUNDAMENTALS);
    }

    public boolean hasFundamentals() {
        return isFundamentalsEnabled();
    }

    /** Whether the order defaults show the algo fields. */
    public boolean hasAlgos() {
        return isEnabled(SelectorFeature.ALGO_FIELDS);
    }

    /** Whether a tick may use its override tick type instead of its own. */
    public boolean isTickOverrideEnabled() {
        return isEnabled(SelectorFeature.TICK_OVERRIDE);
    }

    public boolean showsCompletedOrderTime() {
        return isEnabled(SelectorFeature.COMPLETED);
    }

    public boolean supportsRefFutures() {
        return isEnabled(SelectorFeature.REF_FUTURES);
    }

    public boolean supportsPriorityCustomer() {
        return isEnabled(SelectorFeature.PRIORITY_CUSTOMER);
    }

    public boolean supportsCustomerAccount() {
        return isEnabled(SelectorFeature.CUSTOMER_ACCOUNT);
    }
}
