/*
 * Registers the Money Flow Index with the charting framework: its translated name from
 * "Money_Flow_Index", short label "MFI" (also used as the feature tag), a fixed 0 to 100 y axis
 * with steps of 20, a period settings panel, and the name of the algorithm class.
 */
package com.ib.indicators.moneyflowindex;

import com.ib.indicators.PeriodIndicatorPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IIndicatorPanel;

import ji18n.Language;

public class MoneyFlowIndexIndicator extends SeparateMovingAvgIndicator {
    
    private static final String LONG_NAME_KEY = "Money_Flow_Index";
    /**
     * MoneyFlowIndexAlgorithm reads this to choose its computation path and flips it in
     * hasFullPeriod when AdjustmentSettings.toggleFlag is set; false selects the ordinary
     * calculation.
     */
    public static boolean flag = false;
    
    /*PUBLIC METHODS*/
    @Override
    public String getLongName() {
        return Language.translate(LONG_NAME_KEY);
    }
    
    @Override
    public String getShortName() {
        return "MFI";
    }
    
    @Override
    public AxisRange getYAxisRange() {
        return new AxisRange(0, 100);
    }
    
    @Override
    public double getYAxisIncrement() {
        return 20;
    }
    
    @Override
    public IIndicatorPanel getView() {
        return new PeriodIndicatorPanel(LONG_NAME_KEY, 14);
    }
    
    @Override
    public String getFeatureTagKey() {
        return getShortName();
    }
    
    @Override
    public String getAlgorithmClass() {
        return MoneyFlowIndexAlgorithm.class.getName();
    }
}
