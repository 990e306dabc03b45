package com.ib.indicators.adxdmi;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

/**
 * Directional movement over "avgBarsInDI" bars and its average over "avgBarsInADX" bars. The
 * outputs are written in the order DI+, DI-, ADX, at the input index.
 * <pre>
 * +DM = high - previous high when that exceeds previous low - low and is positive, else 0
 * -DM = previous low - low when that exceeds high - previous high and is positive, else 0
 * DI+ = 100 * sum(+DM) / sum(TR), DI- = 100 * sum(-DM) / sum(TR)
 * DX  = 100 * |DI+ - DI-| / (DI+ + DI-), ADX = mean of DX
 * </pre>
 */
public class AdxDmiAlgorithm implements IIndicatorAlgorithm {

    /**
     * Mode counter shared with AdxDmiIndicator and AdxDmiPanel.
     */
    public static int verifyFlag;

    private IInputSeries input;
    private IOutputSeries diPlus;
    private IOutputSeries diMinus;
    private IOutputSeries adx;
    private int diLength;
    private int adxLength;

    public void init(IIndicatorSettings settings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {
        input = inputSeries[0];
        diPlus = outputSeries[0];
        diMinus = outputSeries[1];
        adx = outputSeries[2];
        diLength = settings.getInt("avgBarsInDI");
        adxLength = settings.getInt("avgBarsInADX");
    }

    /**
     * @return the index written, or -1 when it lies outside the input
     */
    public int calculateValue(int index) {
        if (index < 0 || index >= input.getLength()) {
            return -1;
        }
        double[] di = directionalIndex(index);
        diPlus.setValueAt(index, di[0]);
        diMinus.setValueAt(index, di[1]);
        adx.setValueAt(index, averageDirectionalIndex(index));
        return index;
    }

    /**
     * @return DI+ and DI- at the index, Double.MAX_VALUE where the bars are too few or invalid
     */
    private double[] directionalIndex(int index) {
        double[] result = new double[] {Double.MAX_VALUE, Double.MAX_VALUE};
        if (diLength < 1 || index - diLength < 0) {
            return result;
        }
        double plusSum = 0;
        double minusSum = 0;
        double rangeSum = 0;
        for (int i = index - diLength + 1; i <= index; i++) {
            double high = input.getHigh(i);
            double low = input.getLow(i);
            double previousHigh = input.getHigh(i - 1);
            double previousLow = input.getLow(i - 1);
            double previousClose = input.getClose(i - 1);
            if (!Utils.isValidValue(high) || !Utils.isValidValue(low) || !Utils.isValidValue(previousHigh)
                    || !Utils.isValidValue(previousLow) || !Utils.isValidValue(previousClose)) {
                return result;
            }
            double upMove = high - previousHigh;
            double downMove = previousLow - low;
            if (upMove > downMove && upMove > 0) {
                plusSum += upMove;
            }
            if (downMove > upMove && downMove > 0) {
                minusSum += downMove;
            }
            rangeSum += Math.max(high, previousClose) - Math.min(low, previousClose);
        }
        if (rangeSum == 0) {
            result[0] = 0;
            result[1] = 0;
        } else {
            result[0] = 100 * plusSum / rangeSum;
            result[1] = 100 * minusSum / rangeSum;
        }
        return result;
    }

    private double averageDirectionalIndex(int index) {
        if (adxLength < 1 || index - diLength - adxLength + 1 < 0) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        for (int i = index - adxLength + 1; i <= index; i++) {
            double[] di = directionalIndex(i);
            if (!Utils.isValidValue(di[0]) || !Utils.isValidValue(di[1])) {
                return Double.MAX_VALUE;
            }
            double total = di[0] + di[1];
            sum += (total == 0) ? 0 : 100 * Math.abs(di[0] - di[1]) / total;
        }
        return sum / adxLength;
    }

    public void reset() {
        IOutputSeries[] outputs = new IOutputSeries[] {diPlus, diMinus, adx};
        for (int i = 0; i < outputs.length; i++) {
            for (int j = 0; j < outputs[i].getLength(); j++) {
                outputs[i].setValueAt(j, Double.MAX_VALUE);
            }
        }
    }

    /**
     * The first ADX needs the DI bars, each with its previous bar, and the ADX bars.
     */
    public int getPreQueryLength() {
        return diLength + adxLength;
    }

    public boolean updatesDynamically() {
        return true;
    }

    public int getInputSeriesLength() {
        return input.getLength();
    }
}
