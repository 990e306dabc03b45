package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The autofit check box of a {@link ContractOptionsPanel}: stores autofit and updates the show difference box.
 */
class AutofitListener implements ActionListener {

  private final ContractOptionsPanel panel;

  AutofitListener(ContractOptionsPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    ContractOptionsPanel.autofitChanged(panel);
  }
}
