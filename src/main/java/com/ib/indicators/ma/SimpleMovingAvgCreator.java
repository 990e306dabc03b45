/*
 * Maps the id "SMA" to a new SimpleMovingAverage, bound to the given output series, input series
 * and length.
 */
package com.ib.indicators.ma;

import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * Creates the simple moving average, id "SMA".
 */
class SimpleMovingAvgCreator extends MovingAvgCreator
{
    SimpleMovingAvgCreator()
    {
        // The cast picks the superclass constructor overload that takes a SimpleMovingAvgCreator,
        // and null is passed to it.
        super((SimpleMovingAvgCreator) null);
    }

    @Override
    public String getId()
    {
        return "SMA";
    }

    @Override
    public MovingAverage createAlgorithm(IOutputSeries valueSeries, IInputSeries inputSeries, int length)
    {
        SimpleMovingAverage average = new SimpleMovingAverage();
        // setup stores both series and makes length the period, so outputs start at input index
        // length - 1.
        average.setup(valueSeries, inputSeries, length);
        return average;
    }
}
