package com.ib.indicators;

import com.ib.indicators.ma.MovingAvgSettingsView;

/**
 * Settings view of an indicator with one period field and a fixed default period.
 */
public class PeriodIndicatorPanel extends MovingAvgSettingsView {

    private final int defaultPeriod;

    public PeriodIndicatorPanel(String titleKey, int defaultPeriod) {
        super(titleKey);
        this.defaultPeriod = defaultPeriod;
    }

    @Override
    protected int getDefaultLength() {
        return defaultPeriod;
    }
}
