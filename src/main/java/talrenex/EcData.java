package talrenex;

/**
 * The funding rate and factor (multiplier) of a contract, and its close price when known. A
 * MAX_VALUE close price means not known.
 */
public class EcData
{
    private final double rate;
    private final double factor;
    private final double closePrice;

    public EcData(final double rate, final double factor) {
        this(rate, factor, Double.MAX_VALUE);
    }

    public EcData(final double rate, final double factor, final double closePrice) {
        super();
        this.rate = rate;
        this.factor = factor;
        this.closePrice = closePrice;
    }

    public double getRate() {
        return this.rate;
    }

    public double getFundingRate() {
        return this.rate;
    }

    public double getFactor() {
        return this.factor;
    }

    public double getMultiplier() {
        return this.factor;
    }

    public double getClosePrice() {
        return this.closePrice;
    }

    @Override
    public String toString() {
        return "EcData[rate=" + this.rate + ", factor=" + this.factor + ", close="
            + (this.closePrice == Double.MAX_VALUE ? "NA" : String.valueOf(this.closePrice)) + "]";
    }
}
