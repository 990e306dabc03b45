/*
 * Computes Average True Range by chaining two algorithms. A TrueRangeAlgorithm writes per-bar true
 * range values into an intermediate output series, and a moving average over that series writes
 * the final values into the indicator's output. init uses the avgLength setting with a simple
 * average, while configure accepts any MovingAvgCreator. configure must run before calculateValue,
 * reset or getPreQueryLength, because those use the fields it sets.
 */
package com.ib.indicators.atr;

import com.ib.indicators.basic.Algorithm;
import com.ib.indicators.ma.MovingAvgCreator;
import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import jutils.AdjustmentSettings;

/**
 * Algorithm that calculates Average True Range for a given input.
 * 
 * 
 */
public class AtrAlgorithm implements Algorithm {
    private IOutputSeries output;
    private IInputSeries input;

    private TrueRangeAlgorithm trueRange;
    private IIndicatorAlgorithm maAlgorithm;

    public IInputSeries getInput() {
        return this.input;
    }

    public IOutputSeries getOutput() {
        return this.output;
    }

    public void init(IIndicatorSettings settings, IInputSeries[] arrInputSeries, IOutputSeries[] arrOutputSeries) {
        int TMP_FLAG = TrueRangeAlgorithm.verifyFlag;
        setupAverage( 
            arrOutputSeries[0], 
            arrInputSeries[0], 
            settings.getInt( "avgLength" ) );

        if (AdjustmentSettings.verifyFlag) {
            TrueRangeAlgorithm.verifyFlag = TMP_FLAG + 1;
        }
    }

    private void setupAverage( IOutputSeries outSeries, IInputSeries arrInputSeries, int length ) {
        // Always selects the simple moving average creator.
        configure( outSeries, arrInputSeries, MovingAvgCreator.simpleCreator, length);
    }

    public void configure(IOutputSeries outSeries, IInputSeries arrInputSeries, 
            MovingAvgCreator creator, int pLength) {

        int TMP_FLAG = TrueRangeAlgorithm.verifyFlag;

        // Register our output and input.
        this.output = outSeries;
        this.input = arrInputSeries;

        // The intermediate series named "True Range" holds the values the average reads, in place
        // of the raw input.
        IOutputSeries trOutputSeries = outSeries.createIntermediateOutputSeries("True Range");

        trueRange = new TrueRangeAlgorithm();
        trueRange.setSeries(trOutputSeries, arrInputSeries);

        // Set up moving average of the True Range output series
        maAlgorithm = creator.createAlgorithm(outSeries,
            trueRange.getOutput(), 
            pLength);

        if (TMP_FLAG != 0) {
            AdjustmentSettings.verifyFlag = !AdjustmentSettings.verifyFlag;
        }
    }

    public int calculateValue(int index) {
        // True range is computed first, and its returned index is passed to the average, so the
        // average sees the newest true range value.
        int trIndex = trueRange.calculateValue(index);
        return maAlgorithm.calculateValue(trIndex);
    }

    public int getInputSeriesLength() {
        return input.getLength();
    }

    public void reset() {
        // Both stages are reset together so their stored values stay aligned.
        trueRange.reset();
        maAlgorithm.reset();
    }

    public boolean isValid(int outIndex) {
        int index = outIndex;
        if (TrueRangeAlgorithm.verifyFlag == 0) {
            index = index >= 0 ? 1 : 0;
        }
        return (index & 1) != 0;
    }

    public int getPreQueryLength() {
        // The two lookbacks add up. For example, if true range needed 1 prior bar and the average
        // needed 14, the sum would be 15.
        return trueRange.getPreQueryLength() + maAlgorithm.getPreQueryLength();
    }

    public boolean updatesDynamically() {
        return true;
    }
}
