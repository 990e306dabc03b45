package ia.var;

/** Rule that groups a contract under the node of its key and scales
 *  prices between the two through an upper and a lower reference price. */
public class ScalingRule {
    private final int key;
    private final int group;
    private double scale;
    private double upper;
    private double lower;

    public double getScale() {
        return scale;
    }

    public int getKey() {
        return key;
    }

    public int getGroup() {
        return group;
    }

    /**
     * The contract whose values this rule scales from, which is its key.
     */
    public int getMasterId() {
        return key;
    }

    /**
     * The factor the master's values are multiplied by, which is the scale.
     */
    public double getFactor() {
        return scale;
    }

    protected double getUpper() {
        return upper;
    }

    protected double getLower() {
        return lower;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setUpper(double upper) {
        this.upper = upper;
    }

    public void setLower(double lower) {
        this.lower = lower;
    }

    public ScalingRule(int group, int key) {
        // With the default scale of 1.0 the shift passes straight through.
        scale = 1.0D;
        this.group = group;
        this.key = key;
    }

    public double shockedUp(double targetPrice) {
        // Double.MAX_VALUE, the largest double, marks a missing reference price and passes through
        // unchanged. Lower must be non-zero.
        if(upper == 1.7976931348623157E+308D)
            return 1.7976931348623157E+308D;
        if(lower == 1.7976931348623157E+308D)
            return 1.7976931348623157E+308D;
        else
            return upper * (1.0D + (scale * (targetPrice - lower)) / lower);
    }

    public double shockedDown(double targetPrice) {
        if(upper == 1.7976931348623157E+308D)
            return 1.7976931348623157E+308D;
        if(lower == 1.7976931348623157E+308D)
            return 1.7976931348623157E+308D;
        else
            return lower * (1.0D + (targetPrice - upper) / upper / scale);
    }

    public double getAbsScale() {
        return Math.abs(scale);
    }
}
