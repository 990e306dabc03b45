package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dual axis button of a {@link GraphSettingsDialog}: a change of axis updates which scale
 * buttons are enabled.
 */
class DualAxisListener implements ChangeListener {
  final GraphSettingsDialog owner;

  DualAxisListener(GraphSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    GraphSettingsDialog.dualAxisChanged(owner);
  }
}
