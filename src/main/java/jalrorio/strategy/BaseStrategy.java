package jalrorio.strategy;

import java.util.HashSet;

import jalrorio.Context;

import elrelin.Column2;
import elrelin.Contract;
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

    /**
     * Returns the pass-through choices of a context: the key of each of its candidate leg
     * contracts, equal keys once.
     *
     * @param context the combination context
     * @return the set of contract keys
     */
    public static HashSet getOptions(Context context) {
        HashSet options = new HashSet();
        DefList definitions = context.getDefinitions();
        for (int i = 0; i < definitions.size(); i++) {
            Object value = Column2.PASS_THROUGH.valueOf((Contract) definitions.get(i));
            if (value != null) {
                options.add(value);
            }
        }
        return options;
    }
}
