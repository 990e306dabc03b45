package com.ib.indicators.atr;

import com.ib.indicators.basic.BaseAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

/**
 * True range of each bar: the greater of high and previous close less the smaller of low and
 * previous close. The first bar has no previous close and gives high minus low.
 */
public class TrueRangeAlgorithm extends BaseAlgorithm {

    /**
     * Mode counter shared with AtrAlgorithm; zero is the plain calculation.
     */
    public static int verifyFlag;

    public void init(IIndicatorSettings settings, IInputSeries[] arrInputSeries, IOutputSeries[] arrOutputSeries) {
        setSeries(arrOutputSeries[0], arrInputSeries[0]);
    }

    @Override
    public double computeValue(int index) {
        IInputSeries input = getInputSeries();
        double high = input.getHigh(index);
        double low = input.getLow(index);
        if (!Utils.isValidValue(high) || !Utils.isValidValue(low)) {
            return Double.MAX_VALUE;
        }
        if (index == 0) {
            return high - low;
        }
        double previousClose = input.getClose(index - 1);
        if (!Utils.isValidValue(previousClose)) {
            return high - low;
        }
        return Math.max(high, previousClose) - Math.min(low, previousClose);
    }

    /**
     * One earlier bar gives the previous close.
     */
    public int getPreQueryLength() {
        return 1;
    }
}
