package feature.selector;

/**
 * Features that stand for a trading mode; a window activates its mode when it opens.
 */
public final class SelectorModes {

    public static final SelectorFeature CLICK_TRADER = SelectorFeature.CLICK_TRADER;

    private SelectorModes() {
    }
}
