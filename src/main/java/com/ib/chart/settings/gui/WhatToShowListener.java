package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The what to show box of a {@link GraphSettingsDialog}: a new choice enables the volume option
 * only where the data supports volume.
 */
class WhatToShowListener implements ActionListener {
  final GraphSettingsDialog owner;

  WhatToShowListener(GraphSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    GraphSettingsDialog.whatToShowChanged(owner);
  }
}
