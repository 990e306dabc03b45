package solleza.data;

/**
 * A point that the value axis is scaled to fit: its time, its shown value and its raw value,
 * and whether it holds data at all.
 */
public interface ScalingPoint {

    boolean isValid();

    long getTimeMillis();

    double getValue();

    double getRawValue();
}
