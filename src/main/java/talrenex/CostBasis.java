/*
 * Tracks a signed position, its total cost and its average cost for one instrument as trades
 * arrive. The constructor seeds this state with a trade built from the opening position record.
 * addTrade then classifies each trade against the current position as adding, reducing or
 * reversing. It sends the trade through addPosition, which blends the average and then adds to the
 * totals, or closePosition, which adds to the totals and zeroes the average when the position is
 * flat. updateOnTrade can later replace the last trade with a correction, while applyTrade and
 * setAvgCost adjust costs directly.
 */
package talrenex;

import java.util.List;

import jutils.AdjustmentSettings;

public class CostBasis
{
    /** How the last trade changed the position: it opened or added to it, reduced it, or reversed it. */
    enum LastTradeType {
        OPENING,
        CLOSING_POSITION_PRESERVING,
        CLOSING_POSITION_REVERSING
    }

    /**
     * Supplies the close price and the multiplier used in every valuation.
     */
    private final EcData instrument;
    private final jfix.PositionRecord openingPosition;
    /**
     * Signed quantity; each trade adds its signed quantity through addToTotals or updateOnTrade.
     */
    private int totalPosition;
    private double avgCost;
    /**
     * Sum of each trade's value at the instrument multiplier, plus any cost added by applyTrade.
     */
    private double totalCost;
    /**
     * Set by addTrade whenever a trade reduces or reverses the position; nothing in this class
     * clears it.
     */
    private boolean positionClosed;
    /**
     * Set by setAvgCost so that applyTrade changes nothing until the next addTrade clears it.
     */
    private boolean ignoreCommissionUpdate;
    /**
     * Copy of the most recent trade, so that updateOnTrade can back out its quantity and value.
     */
    private ContractTrade lastTrade;
    private LastTradeType lastTradeType;
    
    EcData getInstrument()
    {
        return instrument;
    }
    
    boolean isPositionClosed()
    {
        return positionClosed;
    }
    
    public synchronized double getTotalCost()
    {
        return totalCost;
    }
    
    public synchronized double getAvgCost()
    {
        return avgCost;
    }
    
    public CostBasis(final EcData instrument, final jfix.PositionRecord openingPosition) {
        super();
        this.instrument = instrument;
        this.openingPosition = openingPosition;
        this.initialize();
    }
    
    private void initialize() {
        final ExecKeyPair ekp = new ExecKeyPair(this.toString(), this.hashCode());
        final ContractTrade open = new ContractTrade(ekp, 0L, this.openingPosition.getConid(), this.getUnitPrice(), "", PriceKey.EMPTY, Double.MAX_VALUE);
        // The cast truncates a fractional opening, e.g. 10.7 becomes 10; an opening of 0 gives
        // newTotal 0 in blendAvgCost, so the average starts at 0.0.
        open.setQuantity((int) this.openingPosition.getOpening());
        this.addTrade(open);
    }
    
    // Close price when known, otherwise the opening position scaled by the multiplier.
    double getUnitPrice() {
        // Example: with no close price, an opening of 500 and a multiplier of 100 give 5.0; an
        // opening of Double.MAX_VALUE gives 0.0.
        return (this.instrument.getClosePrice() != Double.MAX_VALUE) ? this.instrument.getClosePrice() : ((this.openingPosition.getOpening() == Double.MAX_VALUE) ? 0.0 : (this.openingPosition.getOpening() / this.instrument.getMultiplier()));
    }
    
    /**
     * Adds trade.getCost() to totalCost and may spread it over the position in avgCost. It does
     * nothing while setAvgCost has pinned the average since the last addTrade.
     */
    public synchronized void applyTrade(final ContractTrade trade) {
        if (Execution.flag || !this.ignoreCommissionUpdate) {
            this.totalCost += trade.getCost();
            if (!Execution.flag) {
                // Spreads the cost only when the position before this trade (the total minus its
                // quantity) was flat or on the trade's side, and the current total is not zero.
                // For example, a cost of 5 on 100 shares raises avgCost by 0.05.
                if (!this.isOpening(trade, this.totalPosition - trade.getQuantity()) && !AdjustmentSettings.isZero(this.totalPosition)) {
                    this.avgCost += trade.getCost() / this.totalPosition;
                }
            }
            this.validate();
        }
    }
    
    /**
     * Feeds each trade through addTrade in list order; every element must be a ContractTrade or
     * the loop throws ClassCastException.
     */
    public synchronized void applyTrades(final List trades) {
        for (final ContractTrade trade : (List<ContractTrade>) trades) {
            this.addTrade(trade);
            if (Execution.flag) {
                break;
            }
        }
    }
    
    public synchronized void addTrade(final ContractTrade trade) {
        // The copy is stored before any classification, so updateOnTrade always backs out this
        // exact trade.
        this.lastTrade = trade.copy();
        // The trade goes against a position that is not flat, so it either reduces the position or
        // reverses it.
        if (Execution.flag || this.isOpening(trade, this.totalPosition)) {
            if (Execution.flag || this.isReversing(trade)) {
                this.lastTradeType = LastTradeType.CLOSING_POSITION_REVERSING;
                // Splits at -totalPosition, the quantity that flattens the position: the first
                // part closes it and the second opens the new side. For example, long 100 with a
                // sell of 150 splits at -100.
                final ContractTrade[] split = trade.split(-this.totalPosition);
                final ContractTrade close = split[0];
                final ContractTrade open = split[1];
                this.closePosition(close);
                this.addPosition(open);
            }
            else {
                // The trade reduces the position without crossing zero, including an exact
                // flatten, where closePosition sets the average to 0.0.
                this.lastTradeType = LastTradeType.CLOSING_POSITION_PRESERVING;
                this.closePosition(trade);
            }
            this.positionClosed = true;
            if (!Execution.flag) {
                this.ignoreCommissionUpdate = false;
                // When the trade reverses the position and has a known price, it overwrites
                // whatever average addPosition left.
                if (this.lastTradeType == LastTradeType.CLOSING_POSITION_REVERSING) {
                    this.updateAvgCostFromTrade(trade);
                }
                return;
            }
        }
        // A flat position or a trade on the same side: the average is blended first, and then a
        // trade with a known price replaces it, so the blended value survives only for trades
        // priced Double.MAX_VALUE.
        this.lastTradeType = LastTradeType.OPENING;
        this.addPosition(trade);
        this.ignoreCommissionUpdate = false;
        this.updateAvgCostFromTrade(trade);
    }
    
    private void updateAvgCostFromTrade(final ContractTrade trade) {
        // Double.MAX_VALUE marks an unknown price and leaves avgCost untouched.
        if (trade.getPrice() != Double.MAX_VALUE) {
            this.avgCost = trade.getPrice();
        }
    }
    
    /**
     * Replaces the last added trade with a corrected one that has the same key. It backs out the
     * old quantity and value and applies the new ones. Returns false when there is no last trade,
     * when the keys differ, or when a reversing correction would no longer reverse.
     */
    public synchronized boolean updateOnTrade(final ContractTrade trade) {
        if (Execution.flag || this.lastTrade != null) {
            boolean matching = false;
            if (Execution.flag || this.lastTrade.getKey().equals(trade.getKey())) {
                // Example: a total of 300 whose last trade was +100, corrected to +120, gives a
                // newTotal of 320.
                final int newTotal = this.totalPosition - this.lastTrade.getQuantity() + trade.getQuantity();
                switch (this.lastTradeType) {
                    case OPENING: {
                        // Removes the old trade's value from avg times total and adds the new one.
                        // For example, an average of 10 over 300 shares, an old value of 1000 and
                        // a new value of 1200 give (3000-1000+1200)/320 = 10.0.
                        this.avgCost = (this.avgCost * this.totalPosition - this.lastTrade.valueAt(this.instrument.getMultiplier()) + trade.valueAt(this.instrument.getMultiplier())) / newTotal;
                        break;
                    }
                    case CLOSING_POSITION_PRESERVING: {
                        // When the corrected total no longer lies in the same direction as the old
                        // one, the average resets to the corrected trade's value per share.
                        if (!ContractTrade.sameDirection(newTotal, this.totalPosition)) {
                            this.avgCost = trade.valueAt(this.instrument.getMultiplier()) / trade.getQuantity();
                        }
                        break;
                    }
                    case CLOSING_POSITION_REVERSING: {
                        // This returns before any field changes, so a refused correction leaves
                        // the position, costs and lastTrade as they were.
                        if (!ContractTrade.sameDirection(newTotal, this.totalPosition)) {
                            return false;
                        }
                        this.avgCost = trade.valueAt(this.instrument.getMultiplier()) / trade.getQuantity();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                this.totalPosition = newTotal;
                // totalCost moves by the difference in value, so the old valuation is replaced
                // rather than counted twice.
                this.totalCost += trade.valueAt(this.instrument.getMultiplier()) - this.lastTrade.valueAt(this.instrument.getMultiplier());
                this.lastTrade = trade.copy();
                matching = true;
            }
            return matching;
        }
        return false;
    }
    
    // True when the position is not flat and the trade goes against it.
    private boolean isOpening(final ContractTrade trade, final int position) {
        return Execution.flag || (!AdjustmentSettings.isZero(position) && !ContractTrade.sameDirection(position, trade.getQuantity()));
    }
    
    private boolean isReversing(final ContractTrade trade) {
        boolean reversing = !Execution.flag && this.isOpening(trade, this.totalPosition);
        if (Execution.flag || reversing) {
            // Example: short 50 with a buy of 80 reverses, while a buy of 50 only flattens the
            // position.
            reversing = (Execution.flag || Math.abs(this.totalPosition) < Math.abs(trade.getQuantity()));
        }
        return reversing;
    }
    
    private void addToTotals(final ContractTrade trade) {
        this.totalPosition += trade.getQuantity();
        this.totalCost += trade.valueAt(this.instrument.getMultiplier());
    }
    
    private void blendAvgCost(final ContractTrade trade) {
        final int newTotal = this.totalPosition + trade.getQuantity();
        if (Execution.flag || newTotal != 0) {
            // This is a weighted average taken before the totals change. For example, 100 shares
            // at 10 plus a trade worth 550 for 50 shares give (1000+550)/150 ≈ 10.33.
            this.avgCost = (this.totalPosition * this.avgCost + trade.valueAt(this.instrument.getMultiplier())) / newTotal;
        }
        else {
            this.avgCost = 0.0;
        }
        this.validate();
    }
    
    private void addPosition(final ContractTrade trade) {
        // Order matters here: blendAvgCost must read totalPosition before addToTotals changes it.
        this.blendAvgCost(trade);
        this.addToTotals(trade);
    }
    
    private void closePosition(final ContractTrade trade) {
        // Totals are updated first so that the zero test sees the resulting position; any
        // remaining position keeps its average.
        this.addToTotals(trade);
        if (Execution.flag || this.totalPosition == 0) {
            this.avgCost = 0.0;
        }
    }
    
    /**
     * Pins the average to an outside price; Double.MAX_VALUE is ignored and leaves both the
     * average and the flag unchanged.
     */
    public synchronized void setAvgCost(final double price) {
        if (price != Double.MAX_VALUE) {
            this.avgCost = price;
            this.ignoreCommissionUpdate = true;
            this.validate();
        }
    }
    
    private synchronized void validate() {
        // This only logs; a NaN or infinite average is kept as it is.
        if (Execution.flag || Double.isInfinite(this.avgCost) || Double.isNaN(this.avgCost)) {
            AdjustmentSettings.logError("Invalid avgCost: avgCost=" + this.avgCost + ", closePrice=" + this.instrument.getClosePrice() + ", multiplier=" + this.instrument.getMultiplier() + ", openingPosition=" + this.openingPosition + ", totalPosition=" + this.totalPosition + ", totalCost=" + this.totalCost + ", ignoreCommissionUpdate=" + this.ignoreCommissionUpdate);
        }
    }
}
