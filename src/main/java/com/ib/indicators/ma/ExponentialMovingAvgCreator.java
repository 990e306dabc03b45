/*
 * Maps the id "EMA" to a new ExponentialMovingAverage, bound to the given output series, input
 * series and length.
 */
package com.ib.indicators.ma;

import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * Creates the exponential moving average, id "EMA".
 */
class ExponentialMovingAvgCreator extends MovingAvgCreator
{
    ExponentialMovingAvgCreator()
    {
        // The cast selects the superclass constructor that takes a SimpleMovingAvgCreator, and
        // none is passed.
        super((SimpleMovingAvgCreator) null);
    }

    @Override
    public String getId()
    {
        return "EMA";
    }

    @Override
    public MovingAverage createAlgorithm(IOutputSeries valueSeries, IInputSeries inputSeries, int length)
    {
        ExponentialMovingAverage average = new ExponentialMovingAverage();
        // The average is returned already set up with its series and length, so the caller can
        // calculate without calling init.
        average.setup(valueSeries, inputSeries, length);
        return average;
    }
}
