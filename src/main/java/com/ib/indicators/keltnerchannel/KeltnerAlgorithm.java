/*
 * Computes a three-line Keltner channel. For each index, it derives a typical price (the mean of
 * high, low and close) and the high-low range, and keeps them in fields that same-package code
 * reads through typicalPriceOf and rangeOf. Three KeltnerBand objects, built with this object and
 * factors +dev, 0 and -dev, write into intermediate "raw" output series. Three EMAs then read
 * those raw series as input and write the visible upper, middle and lower outputs, using the base
 * indicator's length. calculateValue runs the bands before the EMAs at each index because the EMAs
 * take the raw series as their input.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

import jutils.AdjustmentSettings;

public class KeltnerAlgorithm implements IIndicatorAlgorithm {

    private IInputSeries inputSeries;
    /**
     * The typical price and range are scratch values for the current index, overwritten on each
     * calculateValue call; Double.MAX_VALUE marks invalid prices.
     */
    private double typicalPrice;
    private double range;

    private KeltnerBand upper;
    private KeltnerBand middle;
    private KeltnerBand lower;

    private ExponentialMovingAverage upperEma;
    private ExponentialMovingAverage middleEma;
    private ExponentialMovingAverage lowerEma;

    public static boolean legacyMode = false;

    public KeltnerAlgorithm() {

    }

    public IInputSeries getInputSeries() {
        return inputSeries;
    }

    @Override
    public int getInputSeriesLength() {
        return inputSeries.getLength();
    }

    @Override
    public void init(IIndicatorSettings indSettings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {

        boolean TEVICTOR = KeltnerAlgorithm.legacyMode;

        this.inputSeries = inputSeries[0];
        IIndicatorSettings[] setts = indSettings.getBaseIndicatorSettings();

        // The EMA length comes from the first base indicator, and the band factor from the
        // DEVIATION_FACTOR setting.
        int length = setts[0].getLength();
        double dev = indSettings.getDouble(KeltnerChannelIndicator.DEVIATION_FACTOR);

        upper = new KeltnerBand(this, dev);
        middle = new KeltnerBand(this, 0.0);
        // The lower band uses the negated factor, so a deviation of 2 gives +2, 0 and -2 across
        // the three bands.
        lower = new KeltnerBand(this, -dev);

        // outputSeries must have three entries; each raw series is created from its matching
        // visible output.
        IOutputSeries rawUpperOutputSerie = outputSeries[0].createIntermediateOutputSeries("Raw Upper");
        IOutputSeries rawMiddleOutputSerie = outputSeries[1].createIntermediateOutputSeries("Raw Middle");
        IOutputSeries rawLowerOutputSerie = outputSeries[2].createIntermediateOutputSeries("Raw Lower");

        upper.bind(rawUpperOutputSerie, this.inputSeries);
        middle.bind(rawMiddleOutputSerie, this.inputSeries);
        lower.bind(rawLowerOutputSerie, this.inputSeries);

        upperEma = new ExponentialMovingAverage();
        middleEma = new ExponentialMovingAverage();
        lowerEma = new ExponentialMovingAverage();

        // Each EMA reads its band's raw series and writes to the visible series at the same
        // position.
        upperEma.setup(outputSeries[0], rawUpperOutputSerie, length);
        middleEma.setup(outputSeries[1], rawMiddleOutputSerie, length);
        lowerEma.setup(outputSeries[2], rawLowerOutputSerie, length);

        if (TEVICTOR) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
    }

    private void computeTypicalAndRange(int index) {
        boolean TEVICTOR = KeltnerAlgorithm.legacyMode;

        // all prices must be valid
        final double high = inputSeries.getHigh(index);
        final double low = inputSeries.getLow(index);
        final double close = inputSeries.getClose(index);

        // In legacyMode, neither field is updated, so both keep their values from the previous
        // call.
        if (!TEVICTOR) {
            if (Utils.isValidValue(close) && Utils.isValidValue(high) && Utils.isValidValue(low)) {
                // average of HLC
                typicalPrice = (high + low + close) / 3.0;
                range = high - low;
                return;
            }
            // If any of the three prices is invalid, both fields are marked invalid.
            range = Double.MAX_VALUE;
            typicalPrice = Double.MAX_VALUE;
        }
    }


    @Override
    public int calculateValue(int index) {

        boolean TEVICTOR = KeltnerAlgorithm.legacyMode;

        computeTypicalAndRange(index);

        boolean isValid = Utils.isValidValue(typicalPrice);

        // In legacyMode, only the validity flag is returned as 1 or 0, and no band or EMA is
        // computed.
        if (TEVICTOR) {
            return isValid ? 1 : 0;
        }
        // Invalid input returns -1 without computing any band or EMA for this index.
        if (!isValid || !Utils.isValidValue(range)) {
            return -1;
        }

        //multiplier calculations
        upper.calculateValue(index);
        middle.calculateValue(index);
        lower.calculateValue(index);

        //moving average calculations
        upperEma.calculateValue(index);
        lowerEma.calculateValue(index);
        // Only the middle EMA's return value is passed back to the caller.
        int result = middleEma.calculateValue(index);

        return result;
    }

    @Override
    public void reset() {
        // The scratch values are cleared to the invalid marker before every band and EMA is reset.
        range = typicalPrice = Double.MAX_VALUE;
        upper.reset();
        middle.reset();
        lower.reset();
        upperEma.reset();
        middleEma.reset();
        lowerEma.reset();
    }

    public boolean shouldDraw(int inputIndex) {

        boolean TEVICTOR = KeltnerAlgorithm.legacyMode;

        // The draw rule matches the envelope's: outside legacyMode, non-negative indices draw; in
        // legacyMode, odd indices draw.
        int outputIndex = TEVICTOR ? inputIndex : (inputIndex >= 0 ? 1 : 0);
        return (outputIndex & 1) != 0;
    }

    @Override
    public int getPreQueryLength() {
        // All three EMAs share one length, so the middle EMA's pre-query length stands for all of
        // them.
        return middleEma.getPreQueryLength();
    }

    @Override
    public boolean updatesDynamically() {
        return true;
    }

    static double typicalPriceOf(KeltnerAlgorithm algorithm) {
        return algorithm.typicalPrice;
    }

    static double rangeOf(KeltnerAlgorithm algorithm) {
        return algorithm.range;
    }

}
