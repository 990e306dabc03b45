package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The show difference check box of a {@link ContractOptionsPanel}: stores it together with autofit.
 */
class ShowDifferenceListener implements ActionListener {

  private final ContractOptionsPanel panel;

  ShowDifferenceListener(ContractOptionsPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    ContractOptionsPanel.autofitChanged(panel);
  }
}
