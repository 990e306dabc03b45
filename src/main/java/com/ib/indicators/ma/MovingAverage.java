package com.ib.indicators.ma;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * Base of the moving averages. The first average needs period input values, so the average of
 * input index i is stored at output index i - period + 1.
 */
public abstract class MovingAverage implements IIndicatorAlgorithm {

    protected IInputSeries inputSeries;
    protected int period;
    private IOutputSeries outputSeries;

    public IOutputSeries getOutputSeries() {
        return outputSeries;
    }

    public int getPeriod() {
        return period;
    }

    public void init(IIndicatorSettings indSettings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {
        setup(outputSeries[0], inputSeries[0], indSettings.getInt("avgLength"));
    }

    public void init(IOutputSeries outputSeries, IInputSeries inputSeries, int avgLength) {
        setup(outputSeries, inputSeries, avgLength);
    }

    public void setup(IOutputSeries outputSeries, IInputSeries inputSeries, int avgLength) {
        this.outputSeries = outputSeries;
        this.inputSeries = inputSeries;
        this.period = avgLength;
    }

    /**
     * @return the average ending at the input index, or Double.MAX_VALUE when it cannot be
     *         calculated
     */
    public abstract double calculateEmaAt(int index);

    /**
     * @return the output index written, or -1 when the input index has no average yet
     */
    public int calculateValue(int index) {
        int outIndex = index - period + 1;
        if (index < 0 || index >= inputSeries.getLength() || outIndex < 0) {
            return -1;
        }
        outputSeries.setValueAt(outIndex, calculateEmaAt(index), index);
        return outIndex;
    }

    public int getInputSeriesLength() {
        return inputSeries.getLength();
    }

    /**
     * Marks every average written so far invalid.
     */
    public void reset() {
        for (int i = 0; i < outputSeries.getLength(); i++) {
            outputSeries.setValueAt(i, Double.MAX_VALUE);
        }
    }

    /**
     * The bars before the first average: one less than the period.
     */
    public int getPreQueryLength() {
        return period > 0 ? period - 1 : 0;
    }

    public boolean updatesDynamically() {
        return true;
    }
}
