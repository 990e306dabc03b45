package brabeto.ref;

/**
 * Earnings estimates of one stock, all per share: the book value, the earnings estimates of the
 * prior, current and following year, and the estimated earnings growth rate in percent.
 */
public class EarningsEstimate {

    private final double bookValue;
    private final double priorYearEstimate;
    private final double currentYearEstimate;
    private final double followingYearEstimate;
    private final double growthRate;

    public EarningsEstimate(double bookValue, double priorYearEstimate, double currentYearEstimate,
            double followingYearEstimate, double growthRate) {
        this.bookValue = bookValue;
        this.priorYearEstimate = priorYearEstimate;
        this.currentYearEstimate = currentYearEstimate;
        this.followingYearEstimate = followingYearEstimate;
        this.growthRate = growthRate;
    }

    public double getBookValue() {
        return bookValue;
    }

    public double getPriorYearEstimate() {
        return priorYearEstimate;
    }

    public double getCurrentYearEstimate() {
        return currentYearEstimate;
    }

    public double getFollowingYearEstimate() {
        return followingYearEstimate;
    }

    /**
     * @return the estimated earnings growth rate in percent: 12.5 is 12.5%
     */
    public double getGrowthRate() {
        return growthRate;
    }
}
