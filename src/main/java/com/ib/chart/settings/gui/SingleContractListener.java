package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The single contract button of a {@link ContractOptionsPanel}: switches the dialog to one contract.
 */
class SingleContractListener implements ActionListener {

  private final ContractOptionsPanel panel;

  SingleContractListener(ContractOptionsPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    ContractOptionsPanel.contractModeChanged(panel);
  }
}
