package com.ib.indicators.basic;

import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * An algorithm that looks back a number of bars, the average length, from each index.
 */
public abstract class MovingAverageAlgorithm extends BaseAlgorithm {

    protected int averageLength;

    public void setUpAverage(IOutputSeries outputSeries, IInputSeries inputSeries, int length) {
        setSeries(outputSeries, inputSeries);
        this.averageLength = length;
    }

    public int getAverageLength() {
        return averageLength;
    }

    /**
     * @return true when the input holds the index and the average length of bars before it
     */
    public boolean hasFullPeriod(int index) {
        return index - averageLength >= 0 && index < getInputSeries().getLength();
    }
}
