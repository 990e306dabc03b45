package com.ib.indicators.ma;

/**
 * Base for indicators over an averaging length that are drawn in a panel of their own, with the
 * short name on the y axis.
 */
public abstract class SeparateMovingAvgIndicator extends MovingAvgIndicator
{
    @Override
    public boolean isSeparatePanel()
    {
        return true;
    }

    @Override
    public String getYAxisName()
    {
        return getShortName();
    }
}
