/*
 * Weights each value of the window by its position, rising from oldest to newest. The result is
 * stored by MovingAverage.calculateValue at the window's start offset.
 */
package com.ib.indicators.wma;

import com.ib.indicators.ma.MovingAverage;
import com.ib.support.indicator.Utils;

/**
 * Linearly weighted average of the last period input values: the newest weighs period, the
 * oldest 1.
 */
public class WeightedMovingAverage extends MovingAverage {

    @Override
    public double calculateEmaAt(int index) {
        // Same guards as the simple average: a period of 0 or less, an incomplete window, or an
        // index past the input gives Double.MAX_VALUE.
        if (period < 1 || index < period - 1 || index >= inputSeries.getLength()) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        double weights = 0;
        int first = index - period + 1;
        for (int i = first; i <= index; i++) {
            double value = inputSeries.getValue(i);
            if (!Utils.isValidValue(value)) {
                return Double.MAX_VALUE;
            }
            // The oldest value in the window gets weight 1 and the newest gets the period. Period
            // 3 over 10, 20 and 30 gives (10 + 40 + 90) / 6 = 23.33.
            int weight = i - first + 1;
            sum += weight * value;
            weights += weight;
        }
        // weights sums 1 through period, which is period(period + 1) / 2 and never zero once the
        // guard has passed.
        return sum / weights;
    }
}
