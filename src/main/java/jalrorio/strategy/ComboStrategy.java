package jalrorio.strategy;

import jalrorio.Context;
import jalrorio.LegParameters;
import jalrorio.SideOption;

import jfix.InstrumentType;

import jalrorio.strategy.filter.FilterStrategy;

import elrelin.ColumnIdEnum;
import elrelin.Contract;

import belvalio.DNUnderlyingInfo;

import jutils.AdjustmentSettings;

import optionmodel.ContractKey;

import trader.common.tag.Tags;

/**
 * Base of the combination strategies: a strategy trades one instrument type against its other
 * legs, knows which contexts it applies to, picks its legs from the selected contracts and sets
 * the leg ratios of an order from its parameters.
 */
public abstract class ComboStrategy extends BaseStrategy {

    /** Side choice that buys the leg. */
    protected static final String BUY = Tags.BUY.getText();

    /** Side choice that sells the leg. */
    protected static final String SELL = Tags.SELL.getText();

    /** Id of the instrument type the strategy trades (see {@link InstrumentType#getId()}). */
    private final int instrumentType;

    /**
     * Creates the strategy for the given instrument type.
     *
     * @param instrumentType id of the instrument type to trade
     */
    protected ComboStrategy(int instrumentType) {
        this.instrumentType = instrumentType;
    }

    /**
     * Returns the user-facing strategy name.
     *
     * @return strategy name
     */
    public abstract String getName();

    /**
     * Returns the parameter group of the strategy.
     *
     * @return the group, which also gives the leg count
     */
    public abstract LegParameters getType();

    /**
     * Returns the filter used to select the strategy's contracts.
     *
     * @return contract filter
     */
    public abstract FilterStrategy getFilter();

    /**
     * Determines whether the strategy applies to the context.
     *
     * @param candidate selection context
     * @return true when the strategy can be built for the context
     */
    public abstract boolean matches(Context candidate);

    /**
     * Sets the leg ratios of the order context from the strategy parameters.
     *
     * @param context order creation inputs
     * @return underlying information for the order, or null
     */
    public abstract DNUnderlyingInfo applyRatios(OrderContext context);

    /**
     * Picks the strategy's legs from the contracts.
     *
     * @param contracts contracts returned by the selector
     * @param selected array to fill with the legs, in the strategy's order
     * @param keys contract keys of the selected legs
     * @param ratios leg ratios to fill for the selected legs
     * @return true when the contracts form the strategy
     */
    protected abstract boolean selectLegs(Contract[] contracts, Contract[] selected, ContractKey[] keys,
            int[] ratios);

    /**
     * Returns the instrument type the strategy trades.
     *
     * @return the registered type with the strategy's id, or null when no type has it
     */
    public InstrumentType getInstrumentType() {
        InstrumentType[] types = InstrumentType.all();
        for (int i = 0; i < types.length; i++) {
            if (types[i].getId() == instrumentType) {
                return types[i];
            }
        }
        return null;
    }

    /**
     * Returns the number of legs of the strategy, as its parameter group gives it.
     *
     * @return leg count
     */
    public int getLegCount() {
        return getType().getLegCount();
    }

    /**
     * Returns the value of a column for the combination: the value its first leg shows in that
     * column. Strategies override this for the columns they compute.
     *
     * @param context combo order context
     * @param columnId column to render
     * @param highlight highlight flag
     * @param netting netting flag
     * @return column value, or null for a combination without legs
     */
    public Object getColumnValue(OrderContext context, ColumnIdEnum columnId,
            boolean highlight, boolean netting) {
        Contract[] legs = context.getLegs();
        if (legs == null || legs.length == 0 || legs[0] == null) {
            return null;
        }
        return legs[0].getValue(columnId, true);
    }

    /**
     * Builds the signed ratio of a leg: positive when the side buys the leg, negative when it
     * sells it.
     *
     * @param ratio ratio parameter
     * @param side side parameter
     * @return signed ratio
     */
    protected int buildRatio(Number ratio, SideOption side) {
        int value = ratio.intValue();
        return AdjustmentSettings.isSameSide((String) side.getValue(), BUY) ? value : -value;
    }
}
