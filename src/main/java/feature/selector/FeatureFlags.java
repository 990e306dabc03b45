package feature.selector;

/**
 * Features and values of the cross order and clearing fields.
 */
public final class FeatureFlags {

    public static final SelectorFeature CROSS_ORDERS = SelectorFeature.CROSS_ORDERS;

    /** The account text that stands for "no account chosen". */
    public static final String UNSET_ACCOUNT = "UNSET";

    private FeatureFlags() {
    }
}
