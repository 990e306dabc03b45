package com.ib.indicators.basic;

/**
 * An algorithm that gives the value of an index through getValue.
 */
public abstract class BasicAlgorithm extends BaseAlgorithm {

    /**
     * @return the value at the index, or Double.MAX_VALUE when it cannot be calculated
     */
    public abstract double getValue(int index);

    @Override
    public double computeValue(int index) {
        return getValue(index);
    }
}
