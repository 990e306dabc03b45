package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Told by the symbol column of the save-template dialog that a symbol was typed: the table is
 * redrawn, so the row shows the new symbol beside its contract.
 */
class SaveTemplateSymbolListener implements ActionListener {
  final SaveTemplateDialog owner;

  SaveTemplateSymbolListener(SaveTemplateDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    SaveTemplateDialog.getTemplateTable(owner).repaint();
  }
}
