/*
 * Drives indicator algorithms one bar at a time over ArraySeries inputs and checks both the return
 * value of calculateValue and the slots written to the output series. For the averages, the return
 * is the output slot filled, which is the bar index minus (period - 1), or -1 while the period is
 * not yet full. Further tests cover the static cap on the exponential average's pre-query length,
 * true range, accumulation, ADX/DMI, pivot points, envelopes, and the two dispatchers that pass
 * the return to a reply callback.
 */
package com.ib.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ib.indicators.accumulation.AccumulationLine;
import com.ib.indicators.adxdmi.AdxDmiAlgorithm;
import com.ib.indicators.atr.AtrAlgorithm;
import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.indicators.envelope.EnvelopeAlgorithm;
import com.ib.indicators.ma.MovingAverage;
import com.ib.indicators.ma.MovingAvgCreator;
import com.ib.indicators.pivot.PivotPointsAlgorithm;
import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import jutils.IndicatorDispatcher;
import jutils.RequestDispatcher;

public class IndicatorAlgorithmsTest {

    private static final double EPS = 1e-9;

    @Test
    public void simpleAverageIsStoredOnceThePeriodIsFull() {
        ArraySeries out = ArraySeries.output();
        // Period 3 over closes 1 to 5. Bar 1 returns -1. Bar 2 stores (1+2+3)/3 = 2 in slot 0. Bar
        // 4 stores (3+4+5)/3 = 4 in slot 2 and returns 2.
        MovingAverage sma = MovingAvgCreator.findById("SMA").createAlgorithm(out, ArraySeries.closes(1, 2, 3, 4, 5), 3);
        assertEquals(-1, sma.calculateValue(1));
        assertEquals(0, sma.calculateValue(2));
        assertEquals(2, out.getValue(0), EPS);
        assertEquals(2, sma.calculateValue(4));
        assertEquals(4, out.getValue(2), EPS);
    }

    @Test
    public void anInvalidInputMakesTheAverageInvalid() {
        ArraySeries out = ArraySeries.output();
        // Bar 2 averages the invalid close with 3, so slot 1 keeps the invalid marker instead of a
        // number.
        MovingAverage sma = MovingAvgCreator.simpleCreator.createAlgorithm(out, ArraySeries.closes(1, Double.MAX_VALUE, 3), 2);
        sma.calculateValue(2);
        assertEquals(Double.MAX_VALUE, out.getValue(1), 0.0);
    }

    @Test
    public void weightedAverageFavoursTheNewestValue() {
        ArraySeries out = ArraySeries.output();
        // Period 2 gives weights 1 and 2 to the older and newer close: (3 + 2 * 6) / 3 = 5.
        MovingAverage wma = MovingAvgCreator.findById("WMA").createAlgorithm(out, ArraySeries.closes(3, 6), 2);
        wma.calculateValue(1);
        assertEquals((3 + 2 * 6) / 3.0, out.getValue(0), EPS);
        assertNull(MovingAvgCreator.findById("none"));
    }

    @Test
    public void exponentialAverageStartsFromTheSimpleOne() {
        ArraySeries out = ArraySeries.output();
        ExponentialMovingAverage ema = new ExponentialMovingAverage();
        // The first stored value is the plain 3-bar average of 1, 2 and 3.
        ema.setup(out, ArraySeries.closes(1, 2, 3, 4), 3);
        assertEquals(0, ema.calculateValue(2));
        assertEquals(2, out.getValue(0), EPS);
        assertEquals(1, ema.calculateValue(3));
        // factor 2 / (3 + 1) = 0.5: 0.5 * 4 + 0.5 * 2
        assertEquals(3, out.getValue(1), EPS);
        // After reset, the slot filled earlier reads as invalid.
        ema.reset();
        assertEquals(Double.MAX_VALUE, out.getValue(0), 0.0);
    }

    @Test
    public void exponentialPreQueryLengthStaysWithinTheCapWhileTheCounterIsSet() {
        // controlCounter is static, so its value is saved here and put back in finally to keep it
        // from leaking into other tests.
        int saved = ExponentialMovingAverage.controlCounter;
        try {
            int[] periods = {20, 201, 250};
            // With the counter set to 1, the pre-query length is the period capped at 200.
            int[] expected = {20, 200, 200};
            for (int i = 0; i < periods.length; i++) {
                ExponentialMovingAverage ema = new ExponentialMovingAverage();
                ema.setup(ArraySeries.output(), ArraySeries.closes(1, 2, 3), periods[i]);
                ExponentialMovingAverage.controlCounter = 1;
                assertEquals(expected[i], ema.getPreQueryLength());
                ExponentialMovingAverage.controlCounter = saved;
            }
        } finally {
            ExponentialMovingAverage.controlCounter = saved;
        }
    }

    @Test
    public void averageTrueRangeAveragesTheTrueRanges() {
        ArraySeries out = ArraySeries.output();
        AtrAlgorithm atr = new AtrAlgorithm();
        atr.configure(out, ArraySeries.bars(10, 8, 9, 0, 12, 9, 11, 0, 11, 10, 10, 0), MovingAvgCreator.simpleCreator, 2);
        // true ranges 2, 3 (12 - 9) and 1 (11 - 10); the first has no average yet
        assertEquals(-1, atr.calculateValue(0));
        // The first two true ranges give (2 + 3) / 2 = 2.5 in slot 0. The next bar gives (3 + 1) /
        // 2 = 2 in slot 1.
        assertEquals(0, atr.calculateValue(1));
        assertEquals(2.5, out.getValue(0), EPS);
        assertEquals(1, atr.calculateValue(2));
        assertEquals(2, out.getValue(1), EPS);
        // Equals the period of 2 passed to configure.
        assertEquals(2, atr.getPreQueryLength());
    }

    @Test
    public void accumulationAddsTheMoneyFlowVolume() {
        ArraySeries out = ArraySeries.output();
        AccumulationLine line = new AccumulationLine();
        // The first bar starts the line at 0. The second closes at its high and adds its whole
        // volume of 50. The third closes at its low and takes away its volume of 10, leaving 40.
        line.init(null, new IInputSeries[] {ArraySeries.bars(14, 10, 14, 100, 14, 10, 14, 50, 14, 10, 10, 10)},
                new IOutputSeries[] {out});
        line.calculateValue(0);
        line.calculateValue(1);
        line.calculateValue(2);
        assertEquals(0, out.getValue(0), EPS);
        assertEquals(50, out.getValue(1), EPS);
        assertEquals(40, out.getValue(2), EPS);
    }

    @Test
    public void risingBarsGiveFullPositiveDirection() {
        ArraySeries.Settings settings = new ArraySeries.Settings();
        settings.put("avgBarsInDI", 2);
        settings.put("avgBarsInADX", 2);
        // Each bar's high and low rise by 1, so no bar moves down. The directional lines are first
        // stored on bar 2, where the minus line is 0. The ADX comes one bar later, on bar 3, at
        // 100.
        ArraySeries bars = ArraySeries.bars(10, 8, 9, 0, 11, 9, 10, 0, 12, 10, 11, 0, 13, 11, 12, 0);
        ArraySeries plus = ArraySeries.output();
        ArraySeries minus = ArraySeries.output();
        ArraySeries adx = ArraySeries.output();
        AdxDmiAlgorithm algorithm = new AdxDmiAlgorithm();
        algorithm.init(settings, new IInputSeries[] {bars}, new IOutputSeries[] {plus, minus, adx});
        for (int i = 0; i < 4; i++) {
            assertEquals(i, algorithm.calculateValue(i));
        }
        assertEquals(Double.MAX_VALUE, plus.getValue(1), 0.0);
        assertEquals(50, plus.getValue(2), EPS);
        assertEquals(0, minus.getValue(2), EPS);
        assertEquals(Double.MAX_VALUE, adx.getValue(2), 0.0);
        assertEquals(100, adx.getValue(3), EPS);
    }

    @Test
    public void pivotLevelsComeFromTheBarBefore() {
        ArraySeries[] outs = new ArraySeries[5];
        for (int i = 0; i < outs.length; i++) {
            outs[i] = ArraySeries.output();
        }
        PivotPointsAlgorithm pivot = new PivotPointsAlgorithm();
        // From the first bar (high 12, low 8, close 10) the pivot is 10. Resistances are 2·10 − 8
        // = 12 and 10 + 4 = 14, and supports are 2·10 − 12 = 8 and 10 − 4 = 6. They are stored on
        // bar 1, since bar 0 has no bar before it and returns -1.
        pivot.init(null, new IInputSeries[] {ArraySeries.bars(12, 8, 10, 0, 11, 9, 10, 0)}, outs);
        assertEquals(-1, pivot.calculateValue(0));
        assertEquals(1, pivot.calculateValue(1));
        double[] expected = {14, 12, 10, 8, 6};
        for (int i = 0; i < outs.length; i++) {
            assertEquals(expected[i], outs[i].getValue(1), EPS);
        }
    }

    @Test
    public void envelopeBandsLieThePercentAroundTheInput() {
        ArraySeries.Settings settings = new ArraySeries.Settings();
        // A 10 percent band around a close of 100 gives 110 and 90.
        settings.put("calculationParameter", 10.0);
        ArraySeries upper = ArraySeries.output();
        ArraySeries lower = ArraySeries.output();
        EnvelopeAlgorithm envelope = new EnvelopeAlgorithm();
        envelope.init(settings, new IInputSeries[] {ArraySeries.closes(100)}, new IOutputSeries[] {upper, lower});
        envelope.calculateValue(0);
        assertEquals(110, upper.getValue(0), EPS);
        assertEquals(90, lower.getValue(0), EPS);
    }

    @Test
    public void dispatchersAnswerThroughTheReply() {
        ArraySeries out = ArraySeries.output();
        MovingAverage sma = MovingAvgCreator.simpleCreator.createAlgorithm(out, ArraySeries.closes(1, 2, 3), 2);
        final int[] reply = new int[1];
        IAlgorithmReplyInt callback = new IAlgorithmReplyInt() {
            public void processAlgorithmReply(int result) {
                reply[0] = result;
            }
        };
        // Bar 2 averages closes 2 and 3 into slot 1, and the reply receives that slot number, 1.
        IndicatorDispatcher.dispatch(sma, 2, callback);
        assertEquals(1, reply[0]);
        assertEquals(2.5, out.getValue(1), EPS);
        // Without a bar index, the dispatcher still replies with slot 1 for this three-bar input.
        RequestDispatcher.dispatch(sma, callback);
        assertEquals(1, reply[0]);
    }
}
