package jalrorio.strategy;

import java.util.HashSet;

import jalrorio.Context;
import jalrorio.OrderCallback;
import jalrorio.OrderOptions;
import jalrorio.SpreadOrderPanel;

import jclient.AppContext;
import jclient.Instrument2;

import elrelin.Column2;
import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import trader.common.data.PositionCallback;

/**
 * A strategy as the strategy panel sees it: the parameters that the panel edits and the contract
 * selections that the strategy follows.
 */
public abstract class BaseStrategy {

    /** The strategy with no parameters of its own: it takes legs as they are given. */
    public static final BaseStrategy DEFAULT = new BaseStrategy() {
    };

    /** The strategy that spread order panels are built with. */
    public static final BaseStrategy INSTANCE = DEFAULT;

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
            Object value = Column2.PASS_THROUGH.valueOf(definitions.get(i));
            if (value != null) {
                options.add(value);
            }
        }
        return options;
    }

    /**
     * Builds the spread of an order panel: its legs, with the ratios they have there.
     *
     * @param panel the spread order panel
     * @return the legs of the spread
     */
    public OrderOptions build(SpreadOrderPanel panel) {
        return panel.getLegs();
    }

    /**
     * Wraps a callback into the one a combination request tells: the session's instrument of the
     * resolved definition, with the legs, is kept in the session's combo registry and handed to
     * the callback; a definition without contracts is reported to it as an error.
     *
     * @param callback told the combination's instrument
     * @return the callback of the combination request
     */
    public OrderCallback wrap(final PositionCallback callback) {
        return new OrderCallback() {
            public void onSecurityResolved(SecurityDefinition spec, OrderOptions options) {
                if (spec == null || spec.getContracts().isEmpty()) {
                    callback.onError("no contract for the combination [" + options + "]");
                    return;
                }
                AppContext client = AppContext.getInstance();
                Instrument2 instrument = client.getInstruments().resolve(spec, options);
                Contract contract = spec.getContracts().get(0);
                Context context = new Context(contract.getSymbol(), contract.getExchange(), contract.getCurrency());
                context.setDefinition(spec);
                context.setContract(instrument);
                client.getComboRegistry().putByContract(contract, context);
                callback.onInstrument(instrument);
            }
        };
    }
}
