/*
 * Builds an envelope from an upper and a lower band algorithm. Both bands read the same input
 * series and hold a reference back to this object, which exposes the deviation through
 * getDeviation and deviationOf. init reads "calculationParameter" as the deviation and binds the
 * first two output series to the bands. calculateValue and reset forward to both bands, always
 * upper first and then lower.
 */
package com.ib.indicators.envelope;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

public class EnvelopeAlgorithm implements IIndicatorAlgorithm {

    private static final int DEFAULT_PERIOD = 100;

    private UpperBandAlgorithm upper;
    private LowerBandAlgorithm lower;
    private IInputSeries inputSeries;
    private double deviation;
    public static boolean legacyMode = false;


    public IInputSeries getInputSeries() {
        return inputSeries;
    }

    public int getInputSeriesLength() {
        return inputSeries.getLength();
    }

    public double getDeviation() {
        return deviation;
    }

    @Override
    public void init(IIndicatorSettings indSettings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {

        double calculationParameter = indSettings.getDouble("calculationParameter");
        // outputSeries needs at least two entries: index 0 feeds the upper band and index 1 the
        // lower.
        setupBands(outputSeries[0], outputSeries[1], inputSeries[0], calculationParameter);
    }


    private void setupBands(IOutputSeries topOutputSeries, IOutputSeries bottomOutputSeries, IInputSeries inputSeries, double deviation) {
        upper = new UpperBandAlgorithm(this);
        upper.bind(topOutputSeries, inputSeries);
        lower = new LowerBandAlgorithm(this);
        lower.bind(bottomOutputSeries, inputSeries);

        this.inputSeries = inputSeries;
        this.deviation = deviation;
    }


    @Override
    public int calculateValue(int index) {
        int result = upper.calculateValue(index);
        // The upper band's return value is overwritten, so only the lower band's result is
        // returned.
        result = lower.calculateValue(index);
        return result;
    }

    @Override
    public void reset() {
        upper.reset();
        lower.reset();
    }

    public boolean shouldDraw(int inputIndex) {
        boolean TEVICTOR = EnvelopeAlgorithm.legacyMode;

        // Outside legacyMode, any index of 0 or more maps to 1 and is drawn, while negatives are
        // not; in legacyMode the index's own parity decides, so 3 draws and 4 does not.
        int outputIndex = TEVICTOR ? inputIndex : (inputIndex >= 0 ? 1 : 0);
        boolean shouldDraw = (outputIndex & 1) != 0;
        return shouldDraw;
    }

    @Override
    public int getPreQueryLength() {
        // The pre-query length comes from the upper band only.
        return upper.getPreQueryLength();
    }

    @Override
    public boolean updatesDynamically() {
        return true;
    }

    static double deviationOf(EnvelopeAlgorithm algorithm) {
        return algorithm.deviation;
    }

}
