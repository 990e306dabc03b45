/*
 * Base for single-line moving-average indicators. Each one takes one contract input and draws one
 * line on the price panel with an automatic y range. The output name and the active name both come
 * from formatName, which combines the short name, the avgLength setting and the input name.
 */
package com.ib.indicators.ma;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import ji18n.Language;

public abstract class MovingAvgIndicator implements IBIndicator
{
    public static int hitCount;

    @Override
    public InputDescriptor[] getInputDescriptors()
    {
        return new InputDescriptor[]{
                InputDescriptor.CONTRACT
        };
    }

    @Override
    public OutputDescriptor[] getOutputDescriptors()
    {
        return new OutputDescriptor[]{
                OutputDescriptor.LINE
        };
    }    

    @Override
    public String getYAxisName()
    {
        return Language.translate("Price");
    }

    @Override
    public AxisRange getYAxisRange()
    {
        return AxisRange.AUTO_RANGE;
    }

    @Override
    public double getYAxisIncrement()
    {
        return Double.MAX_VALUE;
    }

    @Override
    public String[] getOutputNames(String inputName, IIndicatorSettings settings)
    {
        return new String[]{
                buildOutputName(inputName, settings)
        };
    }

    /**
     * getOutputNames and getActiveName both go through formatName here, so the single output line
     * and the active name show the same text unless a subclass overrides one of them.
     */
    private String buildOutputName(String inputName, IIndicatorSettings settings)
    {
        return getActiveName(inputName, settings);
    }

    @Override
    public String getActiveName(String inputName, IIndicatorSettings settings)
    {
        return formatName(inputName, settings);
    }

    @Override
    public boolean isSeparatePanel()
    {
        return false;
    }

    // Builds "<short name>(<avgLength>) <input name>".
    protected String formatName(String inputName, IIndicatorSettings settings)
    {
        // Reads the same avgLength key that MovingAvgSettingsView stores by default. For example,
        // short name MA, avgLength 20 and input Close give "MA(20) Close".
        String avgLengthText = "" + settings.getInt("avgLength");
        String result = (new StringBuilder(String.valueOf(getShortName()))).append("(").append(avgLengthText).append(") ").append(inputName).toString();
        return result;
    }
}
