package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Told by the symbol column of the edit-template dialog that a symbol was typed: the table is
 * redrawn, so the row shows the new symbol beside its contract.
 */
class EditTemplateSymbolListener implements ActionListener {
  final EditTemplateDialog owner;

  EditTemplateSymbolListener(EditTemplateDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    EditTemplateDialog.getTemplateTable(owner).repaint();
  }
}
