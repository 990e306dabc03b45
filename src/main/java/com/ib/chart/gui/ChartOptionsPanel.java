/*
 * Option panel that mirrors the option flag and option value of the chart settings with a check
 * box and a value field, reading the settings through the toolbar's chart listener. On
 * construction it loads the checked state, repairs an invalid stored value and sets its enabled
 * state from the graph settings. It then attaches AddChartActionListener to the check box and
 * ReplaceChartActionListener to the value field. Static helpers give other package classes access
 * to the private steps.
 */
package com.ib.chart.gui;

import cybezo.settings.ValueOptionPanel;

import belvalio.chart.TwsGraphSettings;

class ChartOptionsPanel extends ValueOptionPanel {
    final TimePeriodToolBar toolBar;

    private ChartOptionsPanel(TimePeriodToolBar timePeriodToolBar) {
        this.toolBar = timePeriodToolBar;
        // Settings are loaded before the listeners are attached, so any action events raised while
        // filling the controls reach no listener.
        loadFromSettings();
        getCheckBox().addActionListener(new AddChartActionListener(this, timePeriodToolBar));
        getValueField().addActionListener(new ReplaceChartActionListener(this, timePeriodToolBar));
    }

    // Falls back to the default value when the stored one is invalid; returns true if it did so.
    private boolean resetInvalidValue() {
        // bl2 is true when the stored option value fails ValueOptionPanel.isValidValue.
        boolean bl2 = ValueOptionPanel.isValidValue(TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().getOptionValue()) ? false : true;
        if (ChartPanel.bailoutFlag != 0) {
            return !bl2;
        }
        if (bl2) {
            // The default comes from the chart's config, so the settings hold a valid value before
            // the field shows it.
            TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().setOptionValue(TimePeriodToolBar.getChartOf(this.toolBar).getConfig().getDefaultOptionValue());
        }
        this.setValue(TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().getOptionValue());
        return bl2;
    }

    private void loadFromSettings() {
        this.setChecked(TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().isOptionChecked());
        this.resetInvalidValue();
        this.updateEnabledState();
    }

    /**
     * Stores a new option value and reloads the chart view only when the value changed and the
     * option is checked. Example: with 5 stored, 5 returns at once, and 7 on an unchecked option
     * is saved without a reload.
     */
    private void applyValue(int n2) {
        int bailoutFlag = ChartPanel.bailoutFlag;
        if (bailoutFlag == 0) {
            if (n2 == TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().getOptionValue()) {
                return;
            }
            TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().setOptionValue(n2);
            if (bailoutFlag == 0)
                if (!TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().isOptionChecked()) return;
        } else if (n2 == 0) {
            return;
        }
        TimePeriodToolBar.getChartOf(this.toolBar).getChartView().reload();
    }

    /**
     * The panel is enabled exactly when the graph settings do not mark the option disabled. With
     * no graph settings and a zero flag, it keeps its current state.
     */
    private void updateEnabledState() {
        int bailoutFlag = ChartPanel.bailoutFlag;
        TwsGraphSettings twsGraphSettings = TimePeriodToolBar.getChartListenerOf(this.toolBar).getChartSettings().getGraphSettings();
        if (bailoutFlag == 0 && twsGraphSettings == null) {
            return;
        }
        boolean bl2 = twsGraphSettings.isOptionDisabled();
        if (bailoutFlag == 0) {
            bl2 = !bl2;
        }
        this.setEnabled(bl2);
    }

    ChartOptionsPanel(TimePeriodToolBar timePeriodToolBar, ChartSettingsProvider settingsProvider) {
        this(timePeriodToolBar);
    }

    /**
     * Package-level entry points that run the private steps on a given panel.
     */
    static void updateEnabledStateOf(ChartOptionsPanel panel) {
        panel.updateEnabledState();
    }

    static void loadFromSettingsOf(ChartOptionsPanel panel) {
        panel.loadFromSettings();
    }

    static boolean resetInvalidValueOf(ChartOptionsPanel panel) {
        return panel.resetInvalidValue();
    }

    static void applyValueOf(ChartOptionsPanel panel, int n2) {
        panel.applyValue(n2);
    }
}
