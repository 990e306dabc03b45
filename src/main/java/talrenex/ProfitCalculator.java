package talrenex;

import jutils.AdjustmentSettings;

/**
 * Computes profit and carry for a position.
 */
public class ProfitCalculator {


    /** The position quantity */
    private double quantity;
    /** Market data */
    private final EcData market;
    /** The base value that profit is computed on */
    private final double baseValue;

    /** The base cost deducted when computing the accrued value */
    private final double baseCost;

    
    /** Time of last computation */
    private double lastTime = 0.0;

    

    private double notional;
    
    private double pnl;
    
    /** Accrued cost or gain  */
    private double carry;

    private double accrued;
    
    /** PNL relative to the notional, as percentage */
    private double percent; 

    public ProfitCalculator(
        double quantity, 
        double time, 
        double avg, 
        double value, 
        double cost, 
        EcData market) 
    {
        this.quantity = quantity;
        this.market = market;
        this.baseValue = value;
        // baseValue and market must be assigned before this call, since computeCost reads both;
        // initialize then also needs baseCost.
        this.baseCost = computeCost(cost);  
        initialize(time, avg);
    }
    
    /**
     * Advance the counted profit/carry to the given time point.
     */
    private synchronized void advance(double time) {
        // A repeated time adds nothing, so several getters called with one time count the move
        // once. Double.MAX_VALUE is treated as "no time" and leaves every value as it was.
        if (time == lastTime || time == Double.MAX_VALUE) {
            return;
        }
        // For example, lastTime 2.0, time 5.0, quantity 10 and multiplier 1 add 30 to pnl.
        double delta = time - lastTime;
        lastTime = time;
        double pnlNew = quantity * delta * market.getMultiplier();
        pnl += pnlNew;
        accrued += excess() * delta * market.getMultiplier();
        if (AdjustmentSettings.isZero(baseCost)) {
            // no base cost: the carry follows the accrued value
            carry = accrued;
            updatePercent();
            return;
        }
        // Double.MAX_VALUE is the "no value" marker used across this class; the getters return it
        // as is.
        if (isFunded()) {
            carry += pnlNew;
        }
        else {
            carry = Double.MAX_VALUE;
        }
        updatePercent();
    }

    public void setQuantity(double quantity, double time, double avg) {
        this.quantity = quantity;
        initialize(time, avg);
    }
    /**
     * Recomputes all values from the current quantity.
     */
    private synchronized void initialize(double time, double avg) {
        
        // An avg of Double.MAX_VALUE means no average price: pnl starts at 0 and percent at the
        // marker.
        if (avg != Double.MAX_VALUE) {
            notional = quantity * avg;
            pnl = quantity * lastTime * market.getMultiplier() - notional;
            updatePercent();
        }
        else {
            pnl = 0;
            percent = Double.MAX_VALUE;
        }
        // accrued is set before the baseCost check because the zero-cost branch copies it into
        // carry.
        accrued = excess() * lastTime * market.getMultiplier() - (time - baseCost);
        if (AdjustmentSettings.isZero(baseCost)) {
            carry = accrued;
            return;
        }
        if (isFunded()) {
            carry = quantity * lastTime * market.getMultiplier() - time;
        }
        else {
            carry = Double.MAX_VALUE;
        }
    }
    
    /**
     * percent uses the notional's magnitude, so its sign follows pnl. For example, pnl 50 and
     * notional -200 give 25. A zero notional, or an infinite or NaN result, gives
     * Double.MAX_VALUE.
     */
    private void updatePercent() {
        if (AdjustmentSettings.isZero(notional)) {
            percent = Double.MAX_VALUE;
        }
        else {
            percent = 100 * pnl / Math.abs(notional);
        }
        if (Double.isInfinite(percent) || Double.isNaN(percent)) {
            percent = Double.MAX_VALUE;
        }
    }
    
    
    private final double computeCost(double cost) {
        return baseValue * cost * market.getMultiplier();
    }

    
    private final boolean isFunded() {
        // Double.MAX_VALUE marks a funding rate that is not known.
        return market.getFundingRate() != Double.MAX_VALUE;
    }
    
    /**
     * Quantity above the base value
     */
    private double excess() {
        // This is negative when quantity is below baseValue.
        return quantity - baseValue;
    }
    
    // Public methods for rendering
    
    /** Render the pnl */
    public double getPnl(double time) {
        advance(time);
        // With zero quantity the value goes through ContractPosition.nanToMax before it is
        // returned.
        if (AdjustmentSettings.isZero(quantity)) {
            // closed 
            return ContractPosition.nanToMax(pnl);
        }
        return pnl;        
    }
    
    /** Render the carry */
    public double getCarry(double time) {
        // When not funded this returns the marker without calling advance, so lastTime stays where
        // it was.
        if (!isFunded()) {
            return Double.MAX_VALUE;
        }
        advance(time);
        if (AdjustmentSettings.isZero(quantity)) {
            return ContractPosition.nanToMax(carry);
        }
        return carry;
    }
    
    /** Render other profit */
    public double getAccrued(double time) {
        advance(time);
        if (AdjustmentSettings.isZero(quantity)) {
            return ContractPosition.nanToMax(accrued);
        }
        return accrued;
    }

    /** render percentage profit */
    public double getPercent(double time) {
        advance(time);
        if (AdjustmentSettings.isZero(quantity)) {
            return ContractPosition.nanToMax(percent);
        }
        return percent;
    }
   
}
