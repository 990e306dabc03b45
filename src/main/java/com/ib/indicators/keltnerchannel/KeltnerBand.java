package com.ib.indicators.keltnerchannel;

import com.ib.indicators.basic.BaseAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

/**
 * One raw Keltner band: the typical price of the bar plus its factor times the bar's range, both
 * as the owning KeltnerAlgorithm last computed them.
 */
class KeltnerBand extends BaseAlgorithm {

    private final KeltnerAlgorithm owner;
    private final double factor;

    KeltnerBand(KeltnerAlgorithm owner, double factor) {
        this.owner = owner;
        this.factor = factor;
    }

    void bind(IOutputSeries outputSeries, IInputSeries inputSeries) {
        setSeries(outputSeries, inputSeries);
    }

    public void init(IIndicatorSettings settings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries) {
        bind(outputSeries[0], inputSeries[0]);
    }

    @Override
    public double computeValue(int index) {
        double typicalPrice = KeltnerAlgorithm.typicalPriceOf(owner);
        double range = KeltnerAlgorithm.rangeOf(owner);
        if (!Utils.isValidValue(typicalPrice) || !Utils.isValidValue(range)) {
            return Double.MAX_VALUE;
        }
        return typicalPrice + factor * range;
    }

    /**
     * The band uses only the bar itself; the smoothing EMA asks for its own history.
     */
    public int getPreQueryLength() {
        return 0;
    }
}
