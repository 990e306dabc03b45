package com.ib.support.indicator;

/**
 * A series that an indicator algorithm writes. It can be read back as an input, so that one
 * algorithm can consume the output of another.
 */
public interface IOutputSeries extends IInputSeries {

    String getName();

    /** Stores the value for the bar at the time stamp. */
    void setValue(long timeStamp, double value);

    /** Stores the value at the index of the series. */
    void setValueAt(int index, double value);

    /**
     * Stores the value at the index of the series, calculated for the input bar of inputIndex (an
     * average starts later than its input); by default as setValueAt.
     */
    default void setValueAt(int index, double value, int inputIndex) {
        setValueAt(index, value);
    }

    /**
     * Creates a series that holds intermediate values of a calculation under the name and is not
     * shown itself.
     */
    IOutputSeries createIntermediateOutputSeries(String name);

    /**
     * @return the value at the index, or the last valid value before it; Double.MAX_VALUE when
     *         there is none or the index lies past the series
     */
    default double findValidValue(int index) {
        if (index >= getLength()) {
            return Double.MAX_VALUE;
        }
        for (int i = index; i >= 0; i--) {
            double value = getValue(i);
            if (Utils.isValidValue(value)) {
                return value;
            }
        }
        return Double.MAX_VALUE;
    }
}
