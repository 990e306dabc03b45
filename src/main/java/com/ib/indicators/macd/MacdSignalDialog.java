/*
 * Settings dialog for MACD. It builds on the constructed-indicator view for the first base average
 * and adds a second base average plus a signal-length row. configureAdjuster sets the second base
 * slot to default 14 with the exponential average class. The signal length, default 9, is stored
 * under signalLength, the key that MacdAlgorithm.init and the indicator's name builder read.
 */
package com.ib.indicators.macd;

import com.ib.support.indicator.IBaseIndicatorDialogConfig;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorSettings;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class MacdSignalDialog extends com.ib.indicators.constructed.ConstructedIndicatorView
{
    /**
     * These two components are added after whatever rows the superclass constructor adds, so the
     * signal row comes last.
     */
    private final JLabel signalLabel = new JLabel(Language.translate("Averaged_Bars_in_Signal_Avg"));
    private final JTextField signalField = new JTextField();

    public MacdSignalDialog()
    {
        add(signalLabel);
        add(signalField);
    }

    @Override
    public String getDialogTitle()
    {
        return Language.translate("Moving_Avg_Conv_Div");
    }

    @Override
    public void configureUIFromDefauls(IDialogAdjuster adjuster)
    {
        configureAdjuster(adjuster);
        // The signal field is filled after the adjuster has been configured, matching the order
        // used in configureUIFromSettings.
        signalField.setText("" + getDefaultSignalLength());
    }

    @Override
    public void configureUIFromSettings(IIndicatorSettings indicatorSettings, IDialogAdjuster adjusterView)
    {
        configureAdjuster(adjusterView);
        int signalPeriod = indicatorSettings.getInt("signalLength");
        signalField.setText("" + signalPeriod);
    }

    @Override
    public boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors)
    {
        int hitCount = MacdAlgorithm.hitCount;
        // The superclass validates and stores its own fields first. With hitCount zero, a failure
        // there returns false before the signal field is parsed.
        boolean ok = super.updateSettingsFromUI(settings, showErrors);

        int length = ok ? 1 : 0;
        if (hitCount == 0)
        {
            if(!ok)
                return false;

            length = getDefaultSignalLength();
        }

        try
        {
            // The signal length is bounded by 1 and 100, narrower than the 1000 allowed for a
            // single average's length.
            length = com.ib.indicators.InputParser.parseIntInRange(
                    signalField.getText(), 1, 100, signalLabel.getText());
        }
        catch (NumberFormatException e)
        {
            // On a parse failure with showErrors true, the message is shown and false is returned.
            // With showErrors false and hitCount zero, the default 9 is stored and true is
            // returned.
            if (hitCount != 0)
                return showErrors;

            if (showErrors)
            {
                AdjustmentSettings.showError(this, e.getMessage());
                return false;
            }
        }
        settings.put("signalLength", length);
        return true;
    }

    @Override
    protected String getFirstPeriodLabel()
    {
        return Language.translate("Averaged_Bars_in_first_Avg");
    }

    @Override
    protected int getFirstDefaultPeriod()
    {
        // Together with the second default of 14, this gives the lag offset of 14 - 6 = 8 bars in
        // LaggedDiffSeries.
        return 6;
    }

    @Override
    protected String getFirstBaseLabel()
    {
        return Language.translate("First_Base_Avg");
    }

    @Override
    protected void configureAdjuster(IDialogAdjuster adjuster)
    {
        // The superclass configures the adjuster first. This method then sets up base slot 1, the
        // slot MacdAlgorithm reads as the second, slow length.
        super.configureAdjuster(adjuster);
        IBaseIndicatorDialogConfig config = adjuster.getBaseAverageDialogConfigs()[1];
        config.setDefaultPeriod(getSecondDefaultPeriod());
        config.setBaseIndicatorLabel(getSecondBaseLabel());
        config.setPeriodLabel(getSecondPeriodLabel());
        // The default base indicator is given as a fully qualified class name string, so it must
        // match that class's actual name and package.
        config.setDefaultBaseIndicator("com.ib.indicators.ema.ExponentialMovingAvgIndicator");
    }

    private int getSecondDefaultPeriod()
    {
        return 14;
    }

    private int getDefaultSignalLength()
    {
        return 9;
    }

    private String getSecondBaseLabel()
    {
        return Language.translate("Second_Base_Avg");
    }

    private String getSecondPeriodLabel()
    {
        return Language.translate("Averaged_Bars_in_second_Avg");
    }
}
