package jalrorio;

import jalrorio.proxy.FilterCallback;
import jalrorio.proxy.NoFilterCallback;

/**
 * The settings an entry tab of a combination view works with: the view's symbol, exchange,
 * currency and multiplier, and the callback of its first filter.
 */
public class StrategyContext {

    private final ComboView view;

    public StrategyContext(ComboView view) {
        this.view = view;
    }

    public ComboView getView() {
        return view;
    }

    public String getSymbol() {
        return view.getSymbol();
    }

    public String getExchange() {
        return view.getExchange();
    }

    public String getCurrency() {
        return view.getCurrency();
    }

    public String getMultiplier() {
        return view.getMultiplier();
    }

    /**
     * The callback of a tab's first filter: the filter chain reloads the choices itself, so the
     * choice needs no reaction of its own.
     */
    public FilterCallback getPriceFormat() {
        return NoFilterCallback.INSTANCE;
    }
}
