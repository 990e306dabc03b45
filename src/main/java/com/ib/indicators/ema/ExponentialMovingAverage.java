/*
 * Computes an exponential moving average of an input series into an output series through the
 * MovingAverage base. A simple moving average, set up on the same series and length, supplies
 * values for the first period of indices and whenever an earlier EMA value cannot be read. Beyond
 * that, each value blends the current input with an earlier output value using the factor
 * 2/(period+1). The static controlCounter is shared by every instance: when it is nonzero,
 * calculateEmaAt and getPreQueryLength take other branches, and getPreQueryLength raises it while
 * AdjustmentSettings.toggleFlag is set, so the order of calls across instances matters.
 */
package com.ib.indicators.ema;

import com.ib.indicators.ma.MovingAverage;
import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

import jutils.AdjustmentSettings;

public class ExponentialMovingAverage extends MovingAverage {

    /**
     * Cap on the length reported by getPreQueryLength.
     */
    public static final int MAX_PRE_QUERY_LENGTH = 200;

    /**
     * Weight given to the newest input, derived from period in setup; for period 9 it is 2/10 =
     * 0.2.
     */
    protected double smoothingFactor;
    private SimpleMovingAverage seedSma;
    public static int controlCounter;

    public double getSmoothingFactor() {
        return this.smoothingFactor;
    }


    @Override
    public void init(IIndicatorSettings indSettings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {
        int avgLength = indSettings.getInt("avgLength");
        setup(outputSeries[0], inputSeries[0], avgLength);
    }


    @Override
    public void setup(IOutputSeries outputSeries, IInputSeries inputSeries, int avgLength) {

        int counter = ExponentialMovingAverage.controlCounter;

        super.setup(outputSeries, inputSeries, avgLength);

        //dummy algorithm for the very first Simple Moving Average calculation
        seedSma = new SimpleMovingAverage();
        // The seed SMA gets the same output series, input series and length as this EMA.
        seedSma.setup(outputSeries, inputSeries, avgLength);

        smoothingFactor = smoothingFromPeriod(period);

        if (counter != 0) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
    }

    @Override
    public double calculateEmaAt(int index) {

        int counter = ExponentialMovingAverage.controlCounter;

        // alternate path: reads the output value at the end of the input range
        if (counter != 0) {
            int lastIndex = period + inputSeries.getLength() - 1;
            if (lastIndex >= getOutputSeries().getLength()) {
                AdjustmentSettings.logInfo("calculate simple ema for index: " + index);
                return seedSma.calculateEmaAt(index);
            }
            return getOutputSeries().findValidValue(lastIndex);
        }

        // A bad period or an index outside the input yields Double.MAX_VALUE instead of a number.
        if (period < 1) {
            return Double.MAX_VALUE;
        }

        if (index < 0) {
            return Double.MAX_VALUE;
        }

        if (index >= inputSeries.getLength()) {
            return Double.MAX_VALUE;
        }

        // not enough data yet, going into SMA calculation
        if (index <= period - 1) {
            // With period 10, indices 0 through 9 come from the seed SMA.
            return seedSma.calculateEmaAt(index);
        }

        // ema refers to previous element's value
        if (index - period + 1 - 1 < 0) {
            return Double.MAX_VALUE;
        }

        // If the output series does not reach the previous position yet, the seed SMA value is
        // used instead.
        if (index - period + 1 - 1 >= getOutputSeries().getLength()) {
            AdjustmentSettings.logInfo("calculate simple ema for index: " + index);
            return seedSma.calculateEmaAt(index);
        }

        // The previous value is read at index - period; with period 10, index 15 reads output
        // position 5.
        double prevEma = getOutputSeries().findValidValue(index - period + 1 - 1);

        // A missing previous value restarts from the seed SMA rather than blending with an invalid
        // number.
        if (!Utils.isValidValue(prevEma)) {
            return seedSma.calculateEmaAt(index);
        }

        double close = inputSeries.getValue(index);

        if (!Utils.isValidValue(close)) {
            return Double.MAX_VALUE;
        }

        // With factor 0.2, close 110 and prevEma 100, the result is 0.2*110 + 0.8*100 = 102.
        double value = smoothingFactor * close + (1.0 - smoothingFactor) * prevEma;

        return value;
    }

    @Override
    public void reset() {
        // The seed SMA is reset along with the base state so both restart together.
        seedSma.reset();
        super.reset();
    }

    private static double smoothingFromPeriod(int period) {
        return 2.0 / (period + 1);
    }

    @Override
    public int getPreQueryLength() {

        int counter = ExponentialMovingAverage.controlCounter;

        // When the counter is 0, base 50 and period 20 give 50, and base 250 is capped to 200 with
        // a warning.
        int preLength = super.getPreQueryLength();
        int result;

        if (counter == 0) {
            if (preLength >= MAX_PRE_QUERY_LENGTH) {
                AdjustmentSettings.logWarning("Pre-Query length for EMA has reached 200, this length will be sent.");
                result = MAX_PRE_QUERY_LENGTH;
            } else {
                result = preLength > period ? preLength : period;
            }
        } else {
            // When the counter is nonzero, the result is 200 if the base reaches it, otherwise
            // just period.
            result = preLength >= MAX_PRE_QUERY_LENGTH ? MAX_PRE_QUERY_LENGTH : period;
        }

        // Once the counter becomes nonzero, later calls on any instance take the alternate
        // branches.
        if (AdjustmentSettings.toggleFlag) {
            counter++;
            ExponentialMovingAverage.controlCounter = counter;
        }

        return result;
    }

}
