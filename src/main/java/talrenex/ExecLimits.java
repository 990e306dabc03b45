package talrenex;

/**
 * The range of one figure over a set of positions: its lowest, highest and average value.
 * Double.MAX_VALUE stands for each while no value is known.
 */
public class ExecLimits {
    private final double min;
    private final double max;
    private final double average;

    public ExecLimits(double min, double max, double average) {
        this.min = min;
        this.max = max;
        this.average = average;
    }

    public double getMin() {
        return this.min;
    }

    public double getMax() {
        return this.max;
    }

    public double getAverage() {
        return this.average;
    }

    public String toString() {
        return "min=" + this.min + " max=" + this.max + " average=" + this.average;
    }
}
