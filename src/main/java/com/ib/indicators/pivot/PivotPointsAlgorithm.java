package com.ib.indicators.pivot;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

/**
 * Pivot levels of each bar from the high, low and close of the bar before it:
 * PP = (H + L + C) / 3, R1 = 2 PP - L, S1 = 2 PP - H, R2 = PP + (H - L), S2 = PP - (H - L).
 * The outputs are written in the order R2, R1, PP, S1, S2.
 */
public class PivotPointsAlgorithm implements IIndicatorAlgorithm {

    private IInputSeries input;
    private IOutputSeries[] outputs;

    public void init(IIndicatorSettings settings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {
        input = inputSeries[0];
        outputs = outputSeries;
    }

    /**
     * @return the index written, or -1 when the index lies outside the input or has no bar
     *         before it
     */
    public int calculateValue(int index) {
        if (index < 1 || index >= input.getLength()) {
            return -1;
        }
        double high = input.getHigh(index - 1);
        double low = input.getLow(index - 1);
        double close = input.getClose(index - 1);
        double[] levels = new double[] {
            Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        if (Utils.isValidValue(high) && Utils.isValidValue(low) && Utils.isValidValue(close)) {
            double pp = (high + low + close) / 3.0;
            double range = high - low;
            levels[0] = pp + range;
            levels[1] = 2 * pp - low;
            levels[2] = pp;
            levels[3] = 2 * pp - high;
            levels[4] = pp - range;
        }
        for (int i = 0; i < levels.length && i < outputs.length; i++) {
            outputs[i].setValueAt(index, levels[i]);
        }
        return index;
    }

    public void reset() {
        for (int i = 0; i < outputs.length; i++) {
            for (int j = 0; j < outputs[i].getLength(); j++) {
                outputs[i].setValueAt(j, Double.MAX_VALUE);
            }
        }
    }

    /**
     * One earlier bar gives the levels of the first one.
     */
    public int getPreQueryLength() {
        return 1;
    }

    public boolean updatesDynamically() {
        return true;
    }

    public int getInputSeriesLength() {
        return input.getLength();
    }
}
