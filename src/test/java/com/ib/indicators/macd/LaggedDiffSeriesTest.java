package com.ib.indicators.macd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.ArraySeries;
import com.ib.indicators.ema.ExponentialMovingAverage;

public class LaggedDiffSeriesTest {

    /**
     * MACD is the fast average minus the slow average of the same bar. Each average is stored
     * from its first full period on, so the slow one is read (slow - fast) places earlier. On
     * closes rising by 1 a bar, an average of n bars trails the close by (n - 1) / 2, so the
     * MACD of 2 and 4 bars is 1.5 - 0.5 = 1 on every bar.
     */
    @Test
    public void theMacdLineComparesBothAveragesOnTheSameBar() {
        ArraySeries closes = ArraySeries.closes(1, 2, 3, 4, 5, 6, 7, 8);
        ArraySeries fast = average(closes, 2);
        ArraySeries slow = average(closes, 4);

        ArraySeries macd = ArraySeries.output();
        LaggedDiffSeries line = new LaggedDiffSeries();
        line.configure(macd, fast, slow, 2, 4);
        for (int i = 0; i < fast.getLength(); i++) {
            line.calculateValue(i);
        }

        // fast index 2 is the bar of close 4, the first bar with a slow average
        assertEquals(Double.MAX_VALUE, macd.getValue(1), 0.0);
        for (int i = 2; i < fast.getLength(); i++) {
            assertEquals(1.0, macd.getValue(i), 1e-9);
        }
    }

    private static ArraySeries average(ArraySeries input, int length) {
        ArraySeries out = ArraySeries.output();
        ExponentialMovingAverage ema = new ExponentialMovingAverage();
        ema.setup(out, input, length);
        for (int i = 0; i < input.getLength(); i++) {
            ema.calculateValue(i);
        }
        return out;
    }
}
