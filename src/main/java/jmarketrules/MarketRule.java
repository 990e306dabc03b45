package jmarketrules;

/**
 * A market rule as the server defines it: its id, whether it is the default, and the price step
 * and display tables for the mid-point and for snapping prices.
 */
public class MarketRule {
    private final int id;
    private final boolean isDefault;
    private final PriceIncrementRule midPointIncrements;
    private final DisplayIncrementRule midPointDisplay;
    private final PriceIncrementRule snapIncrements;
    private final DisplayIncrementRule snapDisplay;

    public MarketRule(int id, boolean isDefault, PriceIncrementRule midPointIncrements,
            DisplayIncrementRule midPointDisplay, PriceIncrementRule snapIncrements,
            DisplayIncrementRule snapDisplay) {
        this.id = id;
        this.isDefault = isDefault;
        this.midPointIncrements = midPointIncrements;
        this.midPointDisplay = midPointDisplay;
        this.snapIncrements = snapIncrements;
        this.snapDisplay = snapDisplay;
    }

    public int getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public PriceIncrementRule getMidPointIncrements() {
        return midPointIncrements;
    }

    public DisplayIncrementRule getMidPointDisplay() {
        return midPointDisplay;
    }

    public PriceIncrementRule getSnapIncrements() {
        return snapIncrements;
    }

    public DisplayIncrementRule getSnapDisplay() {
        return snapDisplay;
    }

    /** The step table orders are priced by: the mid-point one, else the snap one. */
    public PriceIncrementRule getPriceIncrements() {
        return midPointIncrements != null ? midPointIncrements : snapIncrements;
    }

    public DisplayIncrementRule getDisplayIncrements() {
        return midPointDisplay != null ? midPointDisplay : snapDisplay;
    }
}
