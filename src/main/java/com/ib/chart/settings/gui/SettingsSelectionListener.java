package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the settings picked in a {@link SettingsComboBox} in the edited graph settings.
 */
class SettingsSelectionListener implements ActionListener {

  private final SettingsComboBox comboBox;

  SettingsSelectionListener(SettingsComboBox comboBox) {
    this.comboBox = comboBox;
  }

  public void actionPerformed(ActionEvent e) {
    comboBox.applyToSettings();
  }
}
