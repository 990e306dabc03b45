/*
 * Describes the MACD indicator to the host. It is drawn in its own panel with an automatic y
 * range. It takes two hidden indicator inputs, the two base averages, and produces two lines and
 * one bar. Its output names are built from the two base lengths, the signal length and the base
 * short names. getView supplies MacdSignalDialog for editing those settings, and getAlgorithmClass
 * names MacdAlgorithm, whose init reads the same settings.
 */
package com.ib.indicators.macd;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import ji18n.Language;

public class MovingAvgConvDivIndicator implements IBIndicator
{
    private static final String MACD_NAME = "MACD";
    private static final String SIGNAL_NAME = "SIGNAL";
    private static final String OSMA_NAME = "OSMA";

    @Override
    public boolean isSeparatePanel()
    {
        return true;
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
    public String getLongName()
    {
        return Language.translate("Moving_Avg_Conv_Div");
    }


    @Override
    public InputDescriptor[] getInputDescriptors()
    {
        // These two inputs arrive as inputs[0] and inputs[1] in MacdAlgorithm.init, the fast and
        // slow sources.
        return new InputDescriptor[]{
                InputDescriptor.HIDDEN_INDICATOR, InputDescriptor.HIDDEN_INDICATOR
        };
    }

    @Override
    public OutputDescriptor[] getOutputDescriptors()
    {
        // The order matches MacdAlgorithm's outputs: the MACD line, the signal line, then the
        // oscillator bar returned by its getValue.
        return new OutputDescriptor[]{
                OutputDescriptor.LINE, OutputDescriptor.LINE,
                OutputDescriptor.BAR
        };
    }

    @Override
    public String getYAxisName()
    {
        return getShortName();
    }

    @Override
    public String getActiveName(String inputName, IIndicatorSettings settings)
    {
        // This uses the same prefix as the first output name, so the active name equals the MACD
        // line's name.
        return buildName(getShortName(), inputName, settings);
    }

    @Override
    public String[] getOutputNames(String inputName, IIndicatorSettings settings)
    {
        // The names follow the output descriptor order, MACD, signal and oscillator, and differ
        // only in their prefix.
        String[] arrStr = new String[]{
                buildMacdName(inputName, settings),
                buildSignalName(inputName, settings),
                buildOsmaName(inputName, settings)
        };

        return arrStr;
    }

    private String buildMacdName(String inputName, IIndicatorSettings settings)
    {
        return buildName(getShortName(), inputName, settings);
    }

    private String buildSignalName(String inputName, IIndicatorSettings settings)
    {
        return buildName("SIGNAL", inputName, settings);
    }

    private String buildOsmaName(String inputName, IIndicatorSettings settings)
    {
        return buildName("OSMA", inputName, settings);
    }

    public String getShortName()
    {
        return "MACD";
    }

    /**
     * Reads base settings 0 and 1 plus signalLength. For example, lengths 6, 14 and 9 with base
     * short names EMA and EMA and input Close give "MACD(6, 14, 9 - EMA, EMA) Close".
     */
    private String buildName(String indicatorName, String inputName, IIndicatorSettings settings)
    {
        IIndicatorSettings firstSettings = settings.getBaseIndicatorSettings()[0];
        String firstLength = "" + firstSettings.getLength();
        IIndicatorSettings secondSettings = settings.getBaseIndicatorSettings()[1];
        String secondLength = "" + secondSettings.getLength();
        String signalLength = "" + settings.getInt("signalLength");
        String firstName = firstSettings.getDescriptor().shortName();
        String secondName = secondSettings.getDescriptor().shortName();
        return indicatorName
                + "(" + firstLength
                + ", " + secondLength
                + ", " + signalLength
                + " - " + firstName
                + ", " + secondName
                + ") " + inputName;
    }

    @Override
    public IIndicatorPanel getView()
    {
        // Each call creates a new dialog, so no UI state carries over between calls.
        return new MacdSignalDialog();
    }

    @Override
    public String getFeatureTagKey()
    {
        return "MACD";
    }

    @Override
    public String getAlgorithmClass()
    {
        // Derived from the class object, so this value follows MacdAlgorithm if it is renamed or
        // moved.
        return MacdAlgorithm.class.getName();
    }
}
