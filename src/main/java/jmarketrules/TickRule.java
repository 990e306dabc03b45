package jmarketrules;

/**
 * The tick sizes of a contract, by price, with the reference price that tick-based market data
 * is quoted against.
 */
public class TickRule {
    private final PriceIncrementRule increments;
    private final double referencePrice;

    public TickRule(PriceIncrementRule increments, double referencePrice) {
        this.increments = increments;
        this.referencePrice = referencePrice;
    }

    /** The tick at the price. */
    public double getTick(double price) {
        return increments.getIncrement(price);
    }

    /** The smallest tick. */
    public double getTickSize() {
        return increments.getMinTick();
    }

    public double getIncrement() {
        return increments.getMinTick();
    }

    public double getMinTick() {
        return increments.getMinTick();
    }

    public double getReferencePrice() {
        return referencePrice;
    }
}
