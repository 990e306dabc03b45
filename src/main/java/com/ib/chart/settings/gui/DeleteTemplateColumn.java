/*
 * Supplies the Delete button for each row of the chart templates table. A click asks the user to
 * confirm using the row's name, then deletes the row's template, removes the row from the table
 * and notifies listeners. Finally it drops the row's file from the application's list of template
 * files.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JButton;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.TableActionHandler;

import jutils.UserDialogs;

/**
 * Delete column within the templates table.
 */
class DeleteTemplateColumn extends TableActionHandler {
  final ChartTemplateDialog dialog;

  private final JButton deleteButton = new JButton(Language.get("Delete"));

  DeleteTemplateColumn(ChartTemplateDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onAction(BasicTable table, Object userdata, Object data) {
    TemplateRow rowData = (TemplateRow) userdata;

    // Cancelling the confirmation returns before the template, the table or the file list is
    // touched.
    boolean delete = UserDialogs.confirmFormatted(dialog, Language.get("Delete_Template_conf"), rowData.getName());
    if (!delete) {
      return;
    }
    rowData.delete();

    // The index is read before removeRow, so fireTableRowsDeleted reports the position the row
    // held while it was still in the table.
    int row = table.indexOf(userdata);

    table.removeRow(userdata);
    table.fireTableRowsDeleted(row, row);

    AppContext cl = AppContext.getInstance();
    cl.getTemplateFiles().remove(rowData.getFile());
  }

  @Override
  public String getTooltip() {
    return null;
  }

  @Override
  public void prepareComponent(Component comp, Object userdata) {
  }

  @Override
  public Component getComponent() {
    return deleteButton;
  }
}
