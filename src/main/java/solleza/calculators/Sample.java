package solleza.calculators;

/**
 * The value of a series at one time; Double.MAX_VALUE when the series has none there.
 */
public class Sample {
    public static final double MISSING = Double.MAX_VALUE;

    private final long time;
    private final double value;

    public Sample(long time, double value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }

    public boolean isMissing() {
        return value == MISSING;
    }

    @Override
    public String toString() {
        return time + "=" + (isMissing() ? "-" : Double.toString(value));
    }
}
