package com.ib.indicators.envelope;

import com.ib.indicators.basic.BaseAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

/**
 * The input raised by the envelope's deviation, in percent: deviation 2.5 gives 102.5% of the
 * input.
 */
class UpperBandAlgorithm extends BaseAlgorithm {

    private final EnvelopeAlgorithm envelope;

    UpperBandAlgorithm(EnvelopeAlgorithm envelope) {
        this.envelope = envelope;
    }

    void bind(IOutputSeries outputSeries, IInputSeries inputSeries) {
        setSeries(outputSeries, inputSeries);
    }

    public void init(IIndicatorSettings settings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {
        bind(outputSeries[0], inputSeries[0]);
    }

    @Override
    public double computeValue(int index) {
        double value = getInputSeries().getValue(index);
        if (!Utils.isValidValue(value)) {
            return Double.MAX_VALUE;
        }
        return value * (1.0 + EnvelopeAlgorithm.deviationOf(envelope) / 100.0);
    }

    /**
     * Each band value needs only the input value of the same bar.
     */
    public int getPreQueryLength() {
        return 0;
    }
}
