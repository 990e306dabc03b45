package com.ib.support.indicator;

/**
 * A series that an indicator algorithm reads, by index from the oldest value. An invalid value
 * is Double.MAX_VALUE (see Utils.isValidValue).
 */
public interface IInputSeries {

    int getLength();

    /** @return the value of the series at the index */
    double getValue(int index);

    double getHigh(int index);

    double getLow(int index);

    double getClose(int index);

    double getVolume(int index);

    /** @return the time of the bar at the index, 0 where the series keeps no times */
    default long getTime(int index) {
        return 0L;
    }

    /**
     * @return true when the index lies inside the series and holds a valid value
     */
    default boolean isIndexValid(int index) {
        return index >= 0 && index < getLength() && Utils.isValidValue(getValue(index));
    }
}
