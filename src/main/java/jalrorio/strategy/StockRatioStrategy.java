package jalrorio.strategy;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.Context;
import jalrorio.LegParameters;
import jalrorio.SideOption;
import jalrorio.StrategyGroups;

import jalrorio.dn.StockRatioCalculator;

import jfix.InstrumentType;

import elrelin.Contract;
import elrelin.DefList;

import belvalio.DNUnderlyingInfo;

import jutils.AdjustmentSettings;
import jutils.Callback;

import trader.common.tag.Tags;

/**
 * Stock-option strategy that can derive the stock ratio from a {@link StockRatioCalculator}
 * result when the calculated ratio mode is selected.
 *
 * <p>Refreshes ratios when the selected leg or the strategy parameters change.</p>
 */
public class StockRatioStrategy extends StockOptionStrategy {

    /** Name of the stock ratio calculation. */
    private static final String CALC_NAME = "StockRatioCalc";
    private static final int DEFAULT_RATIO = 30;
    /** Stock ratio per option used when no calculated ratio is available. */
    private static final int FULL_RATIO = 100;

    /** Calculator used to size stock legs. */
    private final StockRatioCalculator calculator = new StockRatioCalculator();
    /** Context of the most recent selection used in calculations. */
    private OrderContext stockLeg;
    /** Cached context for the previous calculation request. */
    private OrderContext lastContext;
    /** Last calculated ratio returned by the calculator. */
    private int lastRatio;

    /**
     * Returns the user-facing strategy name.
     *
     * @return strategy name
     */
    @Override
    public String getName() {
        return Tags.STOCK_RATIO_NAME.getText();
    }

    /**
     * Returns the parameter group for stock ratio strategies.
     *
     * @return stock ratio parameter group
     */
    @Override
    public LegParameters getType() {
        return StrategyGroups.STOCK_RATIO;
    }

    /**
     * Determines whether the provided context supports this strategy.
     *
     * @param candidate selection context
     * @return true when stock and option legs are present on ISE
     */
    @Override
    public boolean matches(Context candidate) {
        if (!candidate.getExchange().equals("ISE")) {
            return false;
        }
        if (!candidate.isStockPresent()) {
            return false;
        }
        if (!candidate.isOptionPresent()) {
            return false;
        }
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
    public StockRatioStrategy(int instrumentType) {
        super(instrumentType);
    }

    /**
     * Creates the ordered parameter set for the stock-ratio strategy.
     *
     * @return ordered parameters for stock ratio orders
     */
    @Override
    protected OrderedParams createParams() {
        OrderedParams params = super.createParams();
        params.putParam(Tags.RATIO_MODE.getText(),
                new SideOption(new String[] { Tags.FIXED_RATIO.getText(), Tags.CALCULATED_RATIO.getText()}, Tags.FIXED_RATIO.getText()));
        // Registered after the defaults are inserted. It fires on every later update of an
        // existing key, including the stock ratio this class writes itself.
        params.addListener(new ParamChangeCallback());
        return params;
    }

    /**
     * Applies stock and option ratios and records the selected ratio mode on the context.
     *
     * @param context order creation inputs
     * @return result of the base strategy
     */
    @Override
    public DNUnderlyingInfo applyRatios(OrderContext context) {
        DNUnderlyingInfo info = super.applyRatios(context);

        // FIXED_RATIO mode sets stock side 1; any other mode sets 2.
        boolean stockIsLong = ((SideOption) getParams().get(Tags.RATIO_MODE.getText())).getValue()
                .equals(Tags.FIXED_RATIO.getText());
        context.setStockSide(stockIsLong ? 1 : 2);

        return info;
    }

    /**
     * Handles selection updates and triggers stock ratio recalculations.
     *
     * @param contracts current selected contracts
     */
    @Override
    public void onSelectionChanged(DefList contracts) {
        // Selections arriving while a calculation is running are dropped, and stockLeg keeps its
        // previous value.
        if (calculator.isIdle()) {
            // Only a selection of exactly one OrderContext counts. Anything else sets stockLeg to
            // null, which leads to the default ratio.
            Contract selected = (contracts == null) ? null
                    : ((contracts.size() == 1) ? contracts.get(0) : null);
            OrderContext newStockLeg = (selected instanceof OrderContext) ? (OrderContext) selected : null;
            stockLeg = newStockLeg;
            updateStockRatio(stockLeg);
        }
    }

    /**
     * Updates the stock ratio based on the most recent selection and option ratio.
     *
     * @param newStockLeg selected context, or null
     */
    private void updateStockRatio(OrderContext newStockLeg) {
        String outOfViewHedge = (String) ((SideOption) getParams().get(Tags.RATIO_MODE.getText())).getValue();

        // In fixed mode STOCK_RATIO keeps whatever value the user entered.
        if (!Tags.CALCULATED_RATIO.getText().equals(outOfViewHedge)) {
            // only the calculated ratio mode is handled here
            return;
        }

        if (newStockLeg == null) {
            // no selection: fall back to the default stock ratio
            int defaultStockRatio = FULL_RATIO * getOptionRatio();
            Integer defaultValue = new Integer(defaultStockRatio);
            if (!defaultValue.equals(getParams().get(STOCK_RATIO))) {
                getParams().putParam(STOCK_RATIO, defaultValue);
            }
            return;
        }

        boolean sameContext = AdjustmentSettings.sameContext(newStockLeg, lastContext);
        // A new context starts a calculation and STOCK_RATIO is written in CalcCallback. The same
        // context reuses lastRatio, falling back to FULL_RATIO when it is not positive. Example:
        // lastRatio 45 with option ratio 2 gives 90.
        if (!sameContext) {
            requestCalc(newStockLeg);
        } else {
            int usedRatio;

            if (lastRatio > 0) {
                usedRatio = lastRatio * getOptionRatio();
            } else {
                usedRatio = FULL_RATIO * getOptionRatio();
            }

            Integer usedValue = new Integer(usedRatio);
            if (!usedValue.equals(getParams().get(STOCK_RATIO))) {
                getParams().putParam(STOCK_RATIO, usedValue);
            }
        }
    }

    /**
     * Triggers a calculation for the selected context.
     *
     * @param stock selected context
     */
    private void requestCalc(OrderContext stock) {
        // Skips a context that already matches the last completed calculation.
        if (AdjustmentSettings.sameContext(lastContext, stock)) {
            return;
        }
        if (stock == null) {
            return;
        }

        // align the stock side with the option leg before calculating
        flipStockSide();

        try {
            Instrument2 optionLeg =
                    AppContext.getInstance().getLookup().lookup(getOptionLeg(stock));
            // lastContext changes only when the callback runs. A failed lookup or calculation is
            // only logged and leaves the ratio unchanged.
            calculator.calculate(optionLeg, new CalcCallback(stock));
        } catch (Exception ex) {
            AdjustmentSettings.logException(ex);
        }
    }

    /**
     * Sets the stock side from the option side and the option leg's right.
     */
    private void flipStockSide() {
        String value = (String) ((SideOption) getParams().get(Tags.RATIO_MODE.getText())).getValue();

        if (!Tags.CALCULATED_RATIO.getText().equals(value)) {
            // only the calculated ratio mode is handled here
            return;
        }

        if (stockLeg == null) {
            return;
        }

        // Reads the stockLeg field, not the context passed to requestCalc.
        Contract optionLeg = getOptionLeg(stockLeg);
        // Sides and the right are compared as numeric codes. With option side 49, right 49 gives
        // 50 and any other right gives 49. With option side 50, right 48 gives 50 and any other
        // right gives 49.
        int usedOptionSide =
                AdjustmentSettings.isSameSide((String) ((SideOption) getParams().get(OPTION_SIDE)).getValue(), BUY) ? 49
                        : 50;
        char optionRight = optionLeg.getRight();
        int actualRight =
                (usedOptionSide == 49)
                        ? ((optionRight == 49) ? 50 : 49)
                        : ((optionRight == 48) ? 50 : 49);

        int currentStockSide =
                AdjustmentSettings.isSameSide((String) ((SideOption) getParams().get(STOCK_SIDE)).getValue(), BUY) ? 49
                        : 50;

        // The existing SideOption is changed in place, bypassing putParam, so listeners are
        // notified explicitly.
        if (currentStockSide != actualRight) {
            String newValue = (actualRight == 49) ? BUY : SELL;
            SideOption opt = (SideOption) getParams().get(STOCK_SIDE);
            opt.setValue(newValue);
            getParams().notifyChanged(STOCK_SIDE);
        }
    }

    /**
     * Returns the option leg from the selected context.
     *
     * @param stock selected context
     * @return option leg contract
     */
    private Contract getOptionLeg(OrderContext stock) {
        // Index 1 holds the option leg; a context with fewer than two legs throws.
        return stock.getLegs()[1];
    }

    /**
     * Returns the currently selected option ratio value, at least 1.
     *
     * @return option ratio value
     */
    private int getOptionRatio() {

        int optionRatio;

        try {
            Integer value = (Integer) getParams().get(OPTION_RATIO);
            // A missing value, a non-Integer value (whose ClassCastException is caught) or a
            // non-positive value becomes 1, so the stock ratio is never multiplied by zero.
            optionRatio = (value == null) ? 0 : value;
        }

        catch (Exception ex) {

            AdjustmentSettings.logException(ex);

            optionRatio = 0;
        }

        if (optionRatio <= 0) {

            optionRatio = 1;
        }

        return optionRatio;
    }

    /**
     * Callback that applies updated stock ratios from calculations.
     */
    private class CalcCallback implements Callback {
        /** Context the calculation was requested for. */
        private final OrderContext requested;

        CalcCallback(OrderContext requested) {
            this.requested = requested;
        }

        /**
         * Applies the calculated ratio for the stock leg.
         */
        public void callback() {
            final int optionRatio = getOptionRatio();
            // lastRatio and lastContext are set before putParam. The listener that putParam
            // triggers then sees the same context and reuses the cached ratio instead of
            // requesting another calculation.
            lastRatio = calculator.getRatio();
            lastContext = requested;
            // Example: option ratio 2 and calculated ratio 45 give 90. A calculated 0 is written
            // as 0 here, unlike the FULL_RATIO fallback.
            getParams().putParam(STOCK_RATIO, new Integer(optionRatio * lastRatio));
        }
    }

    /**
     * Listener that triggers ratio recalculation when strategy parameters change.
     */
    private class ParamChangeCallback implements Callback {
        /**
         * Applies updated ratios in response to parameter changes.
         *
         * @param key changed parameter key
         */
        public void callback(Object key) {
            // The key is ignored; any parameter change reruns the full update.
            callback();
        }

        /**
         * Recalculates ratios based on the current selection state.
         */
        public void callback() {
            if (stockLeg == null) {
                updateStockRatio((OrderContext) null);
            } else {
                updateStockRatio(stockLeg);
            }
        }
    }

}
