package com.ib.support.indicator;

/**
 * The part of an indicator dialog that selects one base indicator and its period.
 */
public interface IBaseIndicatorDialogConfig {

    void setDefaultPeriod(int period);

    void setBaseIndicatorLabel(String label);

    void setPeriodLabel(String label);

    /** Selects the base indicator whose UI class has the name. */
    void setDefaultBaseIndicator(String className);
}
