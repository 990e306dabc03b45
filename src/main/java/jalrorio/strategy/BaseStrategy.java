package jalrorio.strategy;

import elrelin.DefList;

/**
 * A strategy as the strategy panel sees it: the parameters that the panel edits and the contract
 * selections that the strategy follows.
 */
public abstract class BaseStrategy {

    /** The parameters the strategy works with; the panel's editors write into the same object. */
    private OrderedParams params;

    /**
     * Creates the parameter set of the strategy, with its defaults in display order.
     *
     * @return the parameters, or null for a strategy that has none
     */
    protected OrderedParams createParams() {
        return null;
    }

    /**
     * Creates a fresh parameter set for a panel that is rebuilt. The strategy works with this set
     * from now on, so the values the panel edits are the ones the strategy reads.
     *
     * @return the new parameters, or null for a strategy that has none
     */
    public OrderedParams createOrderedParams() {
        params = createParams();
        return params;
    }

    /**
     * Returns the current parameters, created on first use.
     *
     * @return strategy parameters
     */
    public OrderedParams getParams() {
        if (params == null) {
            params = createParams();
        }
        return params;
    }

    /**
     * Called with the contracts now selected; a strategy that does not depend on the selection
     * ignores it.
     *
     * @param contracts the selected contracts, or null
     */
    public void onSelectionChanged(DefList contracts) {
    }

    /**
     * Passes a selection event of the panel on to the strategy.
     *
     * @param data the selected contracts
     */
    public void handle(DefList data) {
        onSelectionChanged(data);
    }
}
