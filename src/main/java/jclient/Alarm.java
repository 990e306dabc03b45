package jclient;

import java.io.Serializable;

/**
 * One price alarm: it fires when the watched field of an instrument's market data crosses the
 * alarm value in the alarm's direction. Field codes follow the tick numbers of the market data
 * feed (see {@link #valueOf(PriceMath)}).
 */
public class Alarm implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Falls to or below the value. */
    public static final String BELOW = "Below";

    /** Rises to or above the value. */
    public static final String ABOVE = "Above";

    /** The directions an alarm can watch: index 0 is the lower, index 1 the upper alarm. */
    public static final String[] DIRECTIONS = { BELOW, ABOVE };

    /** Last price. */
    public static final int LAST = 4;

    /** Last size. */
    public static final int LAST_SIZE = 5;

    /** Day's high. */
    public static final int HIGH = 6;

    /** Day's low. */
    public static final int LOW = 7;

    /** Day's volume. */
    public static final int VOLUME = 8;

    /** Close. */
    public static final int CLOSE = 9;

    /** Option volume. */
    public static final int OPTION_VOLUME = 22;

    private final int field;
    private final String direction;
    private final double value;
    private boolean enabled;
    private final transient Instrument2 instrument;
    private final double tolerance;
    private boolean triggered;

    public Alarm(int field, String direction, double value, boolean enabled, Instrument2 instrument,
                 double tolerance) {
        this.field = field;
        this.direction = direction;
        this.value = value;
        this.enabled = enabled;
        this.instrument = instrument;
        this.tolerance = tolerance;
    }

    public int getField() {
        return field;
    }

    public String getDirection() {
        return direction;
    }

    public double getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public boolean isTriggered() {
        return triggered;
    }

    /**
     * The watched figure of the market data, or Double.MAX_VALUE while it has not arrived or the
     * field is not one the alarm knows.
     */
    public double valueOf(PriceMath pm) {
        switch (field) {
            case LAST:
                return pm.getLast();
            case LAST_SIZE:
                return size(pm.getLastSize());
            case HIGH:
                return pm.getHigh();
            case LOW:
                return pm.getLow();
            case VOLUME:
                return size(pm.getVolume());
            case CLOSE:
                return pm.getClose();
            case OPTION_VOLUME:
                return size(pm.getOptionVolume());
            default:
                return PriceMath.NO_PRICE;
        }
    }

    private static double size(int size) {
        return size == PriceMath.NO_SIZE ? PriceMath.NO_PRICE : size;
    }

    /**
     * Compares the market data with the alarm value; a value within the tolerance counts as
     * reached. A disabled alarm or a missing figure never fires.
     *
     * @return whether the alarm is triggered now
     */
    public boolean check(PriceMath pm) {
        double current = valueOf(pm);
        if (!enabled || !PriceMath.isPriceSet(current)) {
            triggered = false;
        } else if (ABOVE.equals(direction)) {
            triggered = current >= value - tolerance;
        } else {
            triggered = current <= value + tolerance;
        }
        return triggered;
    }

    public String toString() {
        return "Alarm[field=" + field + " " + direction + " " + value + (enabled ? "" : " off") + "]";
    }
}
