package com.ib.support.indicator;

import javax.swing.JComponent;

/**
 * The settings view of an indicator: it shows the settings and writes the user's entries back.
 */
public interface IIndicatorPanel {

    /** @return the component to show, or null when the indicator has no settings to show */
    JComponent getUIPanel();

    String getDialogTitle();

    void configureUIFromDefauls(IDialogAdjuster adjuster);

    void configureUIFromSettings(IIndicatorSettings settings, IDialogAdjuster adjuster);

    /**
     * Validates the entries and writes them to the settings.
     *
     * @param showErrors if true, shows each validation problem to the user
     * @return false if the validation failed
     */
    boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors);
}
