package com.ib.chart.settings.gui;

import jtable.basic.TableColumns;

import tordenex.BasketTableModel;

/**
 * The model the remove column of the edit-template dialog redraws its rows in. The columns are
 * made before the dialog's table model, so each redraw is handed on to that model.
 */
class EditTemplateRepaintRelay extends BasketTableModel {
  final EditTemplateDialog owner;

  EditTemplateRepaintRelay(EditTemplateDialog owner) {
    super(new TableColumns(), false, false);
    this.owner = owner;
  }

  @Override
  public void repaintRow(Object rowObject) {
    EditTemplateDialog.getTableModel(owner).repaintRow(rowObject);
  }
}
