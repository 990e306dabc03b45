package feature.selector;

/**
 * The selectors of the order entry panels.
 */
public final class Selectors {

    public static final SelectorFeature VOLATILITY = SelectorFeature.SELECTOR_VOLATILITY;

    private Selectors() {
    }
}
