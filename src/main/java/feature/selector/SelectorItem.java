package feature.selector;

/**
 * Features that a window selects when it opens.
 */
public final class SelectorItem {

    public static final SelectorFeature PORTFOLIO_ANALYSIS = SelectorFeature.PORTFOLIO_ANALYSIS;

    private SelectorItem() {
    }
}
