/*
 * Runs the momentum, on-balance volume, money flow index and Keltner channel algorithms one bar at
 * a time over ArraySeries inputs and checks the values written to their outputs. An input of
 * Double.MAX_VALUE, the same marker the output series use for unwritten slots, is checked to give
 * an invalid output. Lengths are passed through settings read under "avgLength".
 */
package com.ib.indicators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.keltnerchannel.KeltnerAlgorithm;
import com.ib.indicators.keltnerchannel.KeltnerChannelIndicator;
import com.ib.indicators.momentum.MomentumAlgorithm;
import com.ib.indicators.moneyflowindex.MoneyFlowIndexAlgorithm;
import com.ib.indicators.ovb.OnBalanceVolumeAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

public class OscillatorAlgorithmsTest {

    private static final double EPS = 1e-9;
    /**
     * Matches the padding ArraySeries writes, so an invalid input and an unwritten output compare
     * equal.
     */
    private static final double NONE = Double.MAX_VALUE;

    private static ArraySeries.Settings length(int avgLength) {
        ArraySeries.Settings settings = new ArraySeries.Settings();
        settings.put("avgLength", avgLength);
        return settings;
    }

    @Test
    public void momentumIsTheCloseMinusTheCloseAPeriodBack() {
        ArraySeries out = ArraySeries.output();
        MomentumAlgorithm momentum = new MomentumAlgorithm();
        // With length 2, bar 2 gives 105 − 100 = 5. Bar 1 has no close two bars back, and bar 3
        // has an invalid close, so both stay invalid.
        momentum.init(length(2), new IInputSeries[] {ArraySeries.closes(100, 102, 105, NONE)},
                new IOutputSeries[] {out});
        for (int i = 0; i < 4; i++) {
            assertEquals(i, momentum.calculateValue(i));
        }
        assertEquals(NONE, out.getValue(1), 0.0);
        assertEquals(5, out.getValue(2), EPS);
        assertEquals(NONE, out.getValue(3), 0.0);
        assertEquals(2, momentum.getPreQueryLength());
    }

    @Test
    public void onBalanceVolumeAddsOnRisesAndSubtractsOnFalls() {
        ArraySeries out = ArraySeries.output();
        OnBalanceVolumeAlgorithm obv = new OnBalanceVolumeAlgorithm();
        // The first bar counts its whole volume, 5000. A rise adds 800 to reach 5800, and a fall
        // subtracts 300 to reach 5500. An unchanged close leaves 5500 and ignores the volume of
        // 100.
        obv.init(null, new IInputSeries[] {ArraySeries.bars(20, 20, 20, 5000, 21, 21, 21, 800, 20, 20, 20, 300,
                20, 20, 20, 100)}, new IOutputSeries[] {out});
        for (int i = 0; i < 4; i++) {
            obv.calculateValue(i);
        }
        assertEquals(5000, out.getValue(0), EPS);
        assertEquals(5800, out.getValue(1), EPS);
        assertEquals(5500, out.getValue(2), EPS);
        assertEquals(5500, out.getValue(3), EPS);
    }

    @Test
    public void moneyFlowIndexSplitsTheFlowByTheTypicalPriceMove() {
        ArraySeries out = ArraySeries.output();
        MoneyFlowIndexAlgorithm mfi = new MoneyFlowIndexAlgorithm();
        // typical prices 11, 12 (up, flow 12 * 250) and 10 (down, flow 10 * 100), then an unset volume
        mfi.init(length(2), new IInputSeries[] {ArraySeries.bars(11, 11, 11, 1, 12, 12, 12, 250, 10, 10, 10, 100,
                9, 9, 9, NONE)}, new IOutputSeries[] {out});
        for (int i = 0; i < 4; i++) {
            mfi.calculateValue(i);
        }
        // No flow is compared before bar 1, so slot 0 stays invalid.
        assertEquals(NONE, out.getValue(0), 0.0);
        // positive flow 3000 against negative 1000: 100 - 100 / (1 + 3)
        assertEquals(75, out.getValue(2), EPS);
        // The unset volume makes the last bar's value invalid.
        assertEquals(NONE, out.getValue(3), 0.0);
    }

    @Test
    public void keltnerBandsAreSmoothedTypicalPricePlusOrMinusTheRange() {
        final ArraySeries.Settings base = length(2);
        // The base settings carry the 2-bar length that the Keltner algorithm smooths with.
        ArraySeries.Settings settings = new ArraySeries.Settings() {
            @Override
            public IIndicatorSettings[] getBaseIndicatorSettings() {
                return new IIndicatorSettings[] {base};
            }
        };
        settings.put(KeltnerChannelIndicator.DEVIATION_FACTOR, 2.0);
        ArraySeries[] outs = {ArraySeries.output(), ArraySeries.output(), ArraySeries.output()};
        KeltnerAlgorithm keltner = new KeltnerAlgorithm();
        // The third bar's high is invalid, so that bar is rejected.
        keltner.init(settings, new IInputSeries[] {ArraySeries.bars(12, 8, 10, 0, 14, 10, 12, 0, NONE, 10, 12, 0)},
                outs);
        // Bar 0 returns -1 because the 2-bar smoothing is not yet full.
        assertEquals(-1, keltner.calculateValue(0));
        assertEquals(0, keltner.calculateValue(1));
        // typical prices 10 and 12, range 4 on both bars: raw bands 18/20, 10/12, 2/4
        assertEquals(19, outs[0].getValue(0), EPS);
        assertEquals(11, outs[1].getValue(0), EPS);
        assertEquals(3, outs[2].getValue(0), EPS);
        assertEquals(-1, keltner.calculateValue(2));
    }
}
