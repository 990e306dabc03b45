/*
 * Supplies the Edit button for each row of the templates table: a click asks the dialog's template
 * loader to load the row's file, passing true as the second argument, and closes the dialog only
 * when loading succeeds.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JButton;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.TableActionHandler;

/**
 * Edit column within the templates table.
 */
class EditTemplateColumn extends TableActionHandler {
  final ChartTemplateDialog dialog;
  private final JButton editButton = new JButton(Language.get("Edit"));

  EditTemplateColumn(ChartTemplateDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onAction(BasicTable table, Object userdata, Object data) {
    TemplateRow rowData = (TemplateRow) userdata;
    // On a false result the method returns before dispose, so the templates dialog stays open.
    if (!ChartTemplateDialog.getTemplateLoader(dialog).loadTemplate(rowData.getFile().getPath(), true)) {
      return;
    }

    dialog.dispose();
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
    return editButton;
  }

}
