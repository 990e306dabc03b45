package feature.mt.shared.history;

/**
 * The split, dividend and distribution factors that prices of an event are divided by. A factor
 * of 1 leaves prices unchanged.
 */
public class AdjustmentFactors {
    private final double splitFactor;
    private final double dividendFactor;
    private final double distributionFactor;

    public AdjustmentFactors(double splitFactor, double dividendFactor, double distributionFactor) {
        this.splitFactor = splitFactor;
        this.dividendFactor = dividendFactor;
        this.distributionFactor = distributionFactor;
    }

    public double getSplitFactor() {
        return splitFactor;
    }

    public double getDividendFactor() {
        return dividendFactor;
    }

    public double getDistributionFactor() {
        return distributionFactor;
    }

    /**
     * The factors of two adjustments applied one after the other.
     */
    public AdjustmentFactors times(AdjustmentFactors other) {
        return new AdjustmentFactors(splitFactor * other.splitFactor, dividendFactor * other.dividendFactor,
                distributionFactor * other.distributionFactor);
    }
}
