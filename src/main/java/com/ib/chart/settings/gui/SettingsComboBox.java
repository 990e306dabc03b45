package com.ib.chart.settings.gui;

import solleza.settings.BaseGraphSetting;

import jclient.Instrument2;

import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.ComboEditor;

/**
 * Combo box displays a list of customized settings and describes the only one applied.
 */
class SettingsComboBox extends ComboEditor {

  /** Indicates if defaults must be applied. */
  private final boolean useDefaults;

  /** Source of the graph settings being edited. */
  private final GraphSettingsSource settingsSource;

  /** Configuration of the chart window that provides the default settings. */
  private final ChartWindowConfig windowConfig;

  /**
   * Dialog whose key source, key index and graph settings supply the template name in
   * applyToSettings.
   */
  final ChartSettingsDialog owner;

  /**
   * Creates a combo box.
   * @param windowConfig a window configuration with all customized settings
   * @param settingsSource an object which encapsulates the edited graph settings
   */
  SettingsComboBox(ChartSettingsDialog owner, boolean useDefaults, GraphSettingsSource settingsSource, ChartWindowConfig windowConfig) {
    super();
    this.owner = owner;
    this.useDefaults = useDefaults;
    this.settingsSource = settingsSource;
    this.windowConfig = windowConfig;
    // The listener gets this combo box itself, so it can read the selection when the user picks an
    // entry.
    addActionListener(new SettingsSelectionListener(this));
  }

  /**
   * Returns selected settings.
   * @return settings selected in the list.
   */
  public BaseGraphSetting getSelectedSettings() {
    // Calls the superclass directly, because the getSelectedItem override below calls back into
    // this method.
    return (BaseGraphSetting) super.getSelectedItem();
  }

  /**
   * Selects either the window's default settings or the current ones.
   */
  public void selectDefault() {
    // When controlFlag is off, this picks the edited graph's own base setting unless useDefaults
    // asks for the window defaults.
    BaseGraphSetting newSelection =
      ChartSettingsDialog.controlFlag
        ? windowConfig.getDefaultSettings()
        : !useDefaults
          ? settingsSource.getGraphSettings().getBaseSetting()
          : windowConfig.getDefaultSettings();
    setSelectedItem(newSelection);
  }

  /**
   * Stores the selected settings and the key name in the graph settings.
   */
  public void applyToSettings() {
    TwsGraphSettings selected = settingsSource.getGraphSettings();
    // The base setting is stored before the name is built, so both describe the same selection.
    selected.setBaseSetting(getSelectedSettings());
    Instrument2 key = ChartSettingsDialog.getKeySource(owner).getInstrument(ChartSettingsDialog.getKeyIndex(owner));
    // When controlFlag is off, the name is built from the key instrument and the base setting
    // unless the dialog has fixed the key name. In that case the key source's existing name is
    // kept.
    String templateName = ChartSettingsDialog.controlFlag
      ? ChartSettingsDialog.getKeySource(owner).getKeyName()
      : !ChartSettingsDialog.isKeyNameFixed(owner)
        ? TwsChartSettings.createKeyName(key, ChartSettingsDialog.getGraphSettings(owner).getBaseSetting())
        : ChartSettingsDialog.getKeySource(owner).getKeyName();
    selected.setTemplateName(templateName);
  }

  /**
   * Returns selected settings.
   * @return selected settings.
   * @see com.ib.chart.settings.gui.SettingsComboBox#getSelectedSettings()
   */
  @Override
  public Object getSelectedItem() {
    return getSelectedSettings();
  }

}
