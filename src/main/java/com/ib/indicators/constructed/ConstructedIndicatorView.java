package com.ib.indicators.constructed;

import com.ib.support.indicator.IBaseIndicatorDialogConfig;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Settings view of an indicator built on base indicators. The hosting dialog shows the base
 * indicators; this view presets the first one's period and labels, and subclasses add their own
 * fields as label and field pairs.
 */
public abstract class ConstructedIndicatorView extends JPanel implements IIndicatorPanel
{
    protected ConstructedIndicatorView()
    {
        // Label and field side by side, as in MovingAvgSettingsView.
        super(new GridLayout(0, 2, 5, 0));
    }

    @Override
    public JComponent getUIPanel()
    {
        return this;
    }

    @Override
    public void configureUIFromDefauls(IDialogAdjuster adjuster)
    {
        configureAdjuster(adjuster);
    }

    @Override
    public void configureUIFromSettings(IIndicatorSettings indicatorSettings, IDialogAdjuster adjuster)
    {
        configureAdjuster(adjuster);
    }

    /**
     * The base indicators' settings are written by the dialog's base configs, so this view has
     * nothing of its own to validate.
     */
    @Override
    public boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors)
    {
        return true;
    }

    protected String getFirstPeriodLabel()
    {
        return Language.translate("Averaged_Bars");
    }

    protected int getFirstDefaultPeriod()
    {
        return 9;
    }

    protected String getFirstBaseLabel()
    {
        return Language.translate("Base_Avg");
    }

    /**
     * The inputs are indicators, so the price selector is hidden, and the first base config gets
     * this view's period and labels.
     */
    protected void configureAdjuster(IDialogAdjuster adjuster)
    {
        adjuster.setInputPriceVisible(false);
        IBaseIndicatorDialogConfig[] configs = adjuster.getBaseAverageDialogConfigs();
        if (configs.length > 0)
        {
            configs[0].setDefaultPeriod(getFirstDefaultPeriod());
            configs[0].setBaseIndicatorLabel(getFirstBaseLabel());
            configs[0].setPeriodLabel(getFirstPeriodLabel());
        }
    }
}
