package jalrorio.strategy;

import jalrorio.Context;
import jalrorio.LegParameters;
import jalrorio.SideOption;
import jalrorio.StrategyGroups;

import jfix.InstrumentType;

import ji18n.Language;

import jalrorio.strategy.filter.FilterStrategy;

import elrelin.ColumnIdEnum;
import elrelin.Contract;

import belvalio.DNUnderlyingInfo;

import jutils.AdjustmentSettings;

import optionmodel.ContractKey;

/**
 * Combo strategy for stock plus single-option legs.
 *
 * <p>Provides the stock/option strategy choice, ratio parameters for each side, and
 * ratio application for order creation. Other stock-option strategies extend this behavior.</p>
 */
public class StockOptionStrategy extends ComboStrategy {

    /** Parameter key for the stock ratio value. */
    protected static final String STOCK_RATIO = "Stock Ratio";

    /** Parameter key for the stock side. */
    protected static final String STOCK_SIDE = "Stock Side";

    /** Parameter key for the option ratio value. */
    protected static final String OPTION_RATIO = "Option Ratio";

    /** Parameter key for the option side. */
    protected static final String OPTION_SIDE = "Option Side";

    /** Strategy name shown in configuration UI. */
    private static final String STRATEGY_NAME = Language.get("Stk_Opt");

    /**
     * Returns the user-facing strategy name.
     *
     * @return strategy name
     */
    @Override
    public String getName() {
        return STRATEGY_NAME;
    }

    /**
     * Returns the parameter group for stock-option strategies.
     *
     * @return stock-option parameter group
     */
    @Override
    public LegParameters getType() {
        return StrategyGroups.STOCK_OPTION;
    }

    /**
     * Returns the filter used for stock-option selection.
     *
     * @return stock-option filter
     */
    @Override
    public FilterStrategy getFilter() {
        return FilterStrategy.PASS_POSITIVE;
    }

    /**
     * Determines whether the context is a valid stock-option selection.
     *
     * @param candidate selection context
     * @return true when stock and option legs are present outside ISE
     */
    @Override
    public boolean matches(Context candidate) {
        // Excludes ISE, where only StockRatioStrategy matches, so the two strategies never accept
        // the same context.
        if (candidate.getExchange().equals("ISE")) {
            return false;
        }
        if (!candidate.isStockPresent()) {
            return false;
        }
        if (!candidate.isOptionPresent()) {
            return false;
        }
        // Matches only when this instance trades OPTION, even though selectLegs compares against
        // getInstrumentType.
        if (getInstrumentType() != InstrumentType.OPTION) {
            return false;
        }
        return true;
    }

    /**
     * Creates the strategy instance for the given instrument type.
     *
     * @param instrumentType instrument type to trade
     */
    public StockOptionStrategy(int instrumentType) {
        super(instrumentType);
    }

    /**
     * Creates the ordered parameter set used by the stock-option strategy.
     *
     * @return ordered parameters for stock-option orders
     */
    @Override
    protected OrderedParams createParams() {
        OrderedParams params = new OrderedParams();
        // Insertion order fixes the parameter order: option side, option ratio, stock side, stock
        // ratio. The defaults buy 1 option against 100 shares.
        params.putParam(OPTION_SIDE, new SideOption(new String[] { BUY, SELL}, BUY));
        params.putParam(OPTION_RATIO, new Integer(1));
        params.putParam(STOCK_SIDE, new SideOption(new String[] { BUY, SELL}, BUY));
        params.putParam(STOCK_RATIO, new Integer(100));
        return params;
    }

    /**
     * Applies stock and option ratios to the order context.
     *
     * @param context order creation inputs
     * @return always null
     */
    @Override
    public DNUnderlyingInfo applyRatios(OrderContext context) {
        // Index 0 is the stock and index 1 the option, the same order selectLegs produces. A value
        // of another type stored under these keys makes the casts throw ClassCastException.
        context.getRatios()[0] =
                buildRatio((Number) getParams().get(STOCK_RATIO), (SideOption) getParams().get(
                        STOCK_SIDE));
        context.getRatios()[1] =
                buildRatio((Number) getParams().get(OPTION_RATIO),
                        (SideOption) getParams().get(OPTION_SIDE));
        return null;
    }

    /**
     * Returns column values, overriding option price when the context provides it.
     *
     * @param context combo order context
     * @param columnId column to render
     * @param highlight highlight flag
     * @param netting netting flag
     * @return column value object
     */
    @Override
    public Object getColumnValue(OrderContext context, ColumnIdEnum columnId,
            boolean highlight, boolean netting) {
        if (columnId == ColumnIdEnum.DI) {
            // Leg 1 is the option leg. Its price is narrowed to float for display.
            double optionPrice = context.getLegs()[1].getPrice();
            return new Float(optionPrice);
        }
        return (super.getColumnValue(context, columnId, highlight, netting));
    }

    /**
     * Selects stock and option legs from the contracts, enforcing the expected ordering.
     *
     * @param contracts contracts returned by the selector
     * @param selected array to fill with selected contracts
     * @param keys contract keys populated for each selected leg
     * @param ratios leg ratios filled for the matching legs
     * @return true when a valid stock-option pair was found
     */
    @Override
    protected boolean selectLegs(Contract[] contracts, Contract[] selected, ContractKey[] keys,
            int[] ratios) {
        boolean resolved = false;

        // Any other contract count leaves all output arrays untouched and returns false.
        if (contracts.length == getLegCount()) {
            if (contracts[0].getInstrumentType() == InstrumentType.STOCK) {
                if (contracts[1].getInstrumentType() == getInstrumentType()) {
                    selected[0] = contracts[0];
                    selected[1] = contracts[1];
                    try {
                        // keys[0] gets the option's key, not the stock's. A failure is only
                        // logged, keys[0] keeps its old value, and the pair still counts as
                        // resolved.
                        keys[0] = new ContractKey(contracts[1].getKey());
                    } catch (Exception e) {
                        AdjustmentSettings.logException(e);
                    }
                    resolved = true;
                }
            }
        }

        // legs may arrive in reverse order
        if (!resolved && contracts.length == getLegCount()) {
            // Tried only when the direct order failed. Output is always stock at index 0 and
            // option at index 1.
            if (contracts[1].getInstrumentType() == InstrumentType.STOCK) {
                if (contracts[0].getInstrumentType() == getInstrumentType()) {
                    selected[0] = contracts[1];
                    selected[1] = contracts[0];
                    try {
                        keys[0] = new ContractKey(contracts[0].getKey());
                    } catch (Exception e) {
                        AdjustmentSettings.logException(e);
                    }
                    resolved = true;
                }
            }
        }

        if (resolved) {
            // Fixed at 100 stock to 1 option regardless of the current ratio parameters.
            ratios[0] = 100;
            ratios[1] = 1;
        }

        return resolved;
    }

}
