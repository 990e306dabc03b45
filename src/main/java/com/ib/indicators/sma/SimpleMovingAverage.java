/*
 * Computes the plain mean over the window ending at an index. MovingAverage.calculateValue writes
 * the result to output index i - period + 1.
 */
package com.ib.indicators.sma;

import com.ib.indicators.ma.MovingAverage;
import com.ib.support.indicator.Utils;

/**
 * The mean of the last period input values.
 */
public class SimpleMovingAverage extends MovingAverage {

    @Override
    public double calculateEmaAt(int index) {
        // A period below 1, or an index before the first full window or past the input, yields the
        // invalid marker rather than a partial mean.
        if (period < 1 || index < period - 1 || index >= inputSeries.getLength()) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        for (int i = index - period + 1; i <= index; i++) {
            double value = inputSeries.getValue(i);
            // A single invalid value in the window makes the whole average invalid.
            if (!Utils.isValidValue(value)) {
                return Double.MAX_VALUE;
            }
            sum += value;
        }
        // For example, period 3 over 4, 5 and 9 gives 18 / 3 = 6.
        return sum / period;
    }
}
