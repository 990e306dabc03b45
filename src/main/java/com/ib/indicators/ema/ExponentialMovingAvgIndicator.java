package com.ib.indicators.ema;

import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.indicators.ma.MovingAvgSettingsView;
import com.ib.support.indicator.IIndicatorPanel;

import ji18n.Language;

/**
 * Exponential moving average drawn over the price; its short name is the id of the exponential
 * average creator, and the work is done by ExponentialMovingAverage, named by class.
 */
public class ExponentialMovingAvgIndicator extends MovingAvgIndicator {

    private static final String LONG_NAME_KEY = "Exponential_Moving_Average";

    /*PUBLIC METHODS*/
    @Override
    public String getLongName() {
        return Language.translate(LONG_NAME_KEY);
    }

    @Override
    public String getShortName() {
        return "EMA";
    }

    @Override
    public IIndicatorPanel getView() {
        return new MovingAvgSettingsView(LONG_NAME_KEY);
    }

    @Override
    public String getFeatureTagKey() {
        return getShortName();
    }

    @Override
    public String getAlgorithmClass() {
        return ExponentialMovingAverage.class.getName();
    }
}
