package com.ib.indicators.basic;

import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * Base of the algorithms whose output index equals the input index: calculateValue computes the
 * value of one index with computeValue and stores it in the output.
 */
public abstract class BaseAlgorithm implements Algorithm {

    private IOutputSeries output;
    private IInputSeries input;

    /**
     * Binds the output series that receives the values and the input series they are computed
     * from.
     */
    public void setSeries(IOutputSeries outputSeries, IInputSeries inputSeries) {
        this.output = outputSeries;
        this.input = inputSeries;
    }

    public void setUp(IOutputSeries outputSeries, IInputSeries inputSeries) {
        setSeries(outputSeries, inputSeries);
    }

    public IInputSeries getInputSeries() {
        return input;
    }

    public IInputSeries inputSeries() {
        return input;
    }

    public IOutputSeries getOutput() {
        return output;
    }

    public IOutputSeries outputSeries() {
        return output;
    }

    /**
     * @return the value at the index, or Double.MAX_VALUE when it cannot be calculated
     */
    public abstract double computeValue(int index);

    /**
     * Stores the value of the input index at the same output index.
     *
     * @return the output index written, or -1 when the index lies outside the input
     */
    public int calculateValue(int index) {
        if (index < 0 || index >= input.getLength()) {
            return -1;
        }
        output.setValueAt(index, computeValue(index));
        return index;
    }

    public int getInputSeriesLength() {
        return input.getLength();
    }

    /**
     * Marks every value written so far invalid, so that the next calculation does not build on
     * it.
     */
    public void reset() {
        if (output == null) {
            return;
        }
        for (int i = 0; i < output.getLength(); i++) {
            output.setValueAt(i, Double.MAX_VALUE);
        }
    }

    public boolean updatesDynamically() {
        return true;
    }
}
