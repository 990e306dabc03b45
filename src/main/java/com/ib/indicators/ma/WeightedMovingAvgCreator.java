/*
 * Maps the id "WMA" to a new WeightedMovingAverage whose period is the given length and whose
 * series are the given ones.
 */
package com.ib.indicators.ma;

import com.ib.indicators.wma.WeightedMovingAverage;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * Creates the linearly weighted moving average, id "WMA".
 */
class WeightedMovingAvgCreator extends MovingAvgCreator
{
    WeightedMovingAvgCreator()
    {
        // The cast chooses the superclass constructor that takes a SimpleMovingAvgCreator, and no
        // creator is passed.
        super((SimpleMovingAvgCreator) null);
    }

    @Override
    public String getId()
    {
        return "WMA";
    }

    @Override
    public MovingAverage createAlgorithm(IOutputSeries valueSeries, IInputSeries inputSeries, int length)
    {
        WeightedMovingAverage average = new WeightedMovingAverage();
        // setup stores the output series, the input series and the period, and calculateValue then
        // writes to output index i - length + 1.
        average.setup(valueSeries, inputSeries, length);
        return average;
    }
}
