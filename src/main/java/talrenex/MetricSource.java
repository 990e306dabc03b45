/*
 * Read-only accessors for a metric's dirty flag, count, offset, limit, value bounds and scale.
 */
package talrenex;

public interface MetricSource {
    boolean isDirty();
    int getCount();
    int getOffset();
    int getLimit();
    double getMinValue();
    double getMaxValue();
    double getScale();
}
