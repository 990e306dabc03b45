/*
 * Registers Momentum with the charting framework: its translated long name, short label "Mntm", a
 * settings panel and feature tag both keyed "Momentum", and the name of the algorithm class that
 * computes it.
 */
package com.ib.indicators.momentum;

import com.ib.indicators.ma.MovingAvgSettingsView;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IIndicatorPanel;

import ji18n.Language;

public class MomentumIndicator extends SeparateMovingAvgIndicator {
    
    private static final String SHORT_NAME = "Mntm";
    /**
     * MomentumAlgorithm reads this in init and computeValue, and at zero it takes the ordinary
     * momentum path.
     */
    public static int flag = 0;
    
    /*PUBLIC METHODS*/
    @Override
    public String getLongName() {
        return Language.translate("Momentum");
    }
    
    @Override
    public String getShortName() {
        return SHORT_NAME;
    }
    
    @Override
    public IIndicatorPanel getView() {
        return new MovingAvgSettingsView("Momentum");
    }
    
    @Override
    public String getFeatureTagKey() {
        return "Momentum";
    }
    
    @Override
    public String getAlgorithmClass() {
        return MomentumAlgorithm.class.getName();
    }
}
