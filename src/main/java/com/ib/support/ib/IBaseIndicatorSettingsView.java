package com.ib.support.ib;

import com.ib.support.indicator.IIndicatorPanel;

/**
 * The settings view of a base indicator, whose period the hosting dialog presets and labels.
 */
public interface IBaseIndicatorSettingsView extends IIndicatorPanel {

    void setDefaultPeriod(int period);

    void setPeriodLabel(String label);
}
