package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The combined contracts button of a {@link ContractOptionsPanel}: switches the dialog to a composite of contracts.
 */
class CombinedContractsListener implements ActionListener {

  private final ContractOptionsPanel panel;

  CombinedContractsListener(ContractOptionsPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    ContractOptionsPanel.contractModeChanged(panel);
  }
}
