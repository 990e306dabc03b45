/*
 * Supplies the Load button for each row of the templates table. A click loads the row's template
 * file through the dialog's loader, passing false as the second argument, and closes the dialog on
 * success. When the dialog is standalone, the button is disabled and clicks do nothing.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JButton;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.TableActionHandler;

/**
 * Load column within the templates table.
 */
class LoadTemplateColumn extends TableActionHandler {
  final ChartTemplateDialog dialog;
  private final JButton loadButton = new JButton(Language.get("Load"));

  LoadTemplateColumn(ChartTemplateDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onAction(BasicTable table, Object userdata, Object data) {
    // The standalone check is repeated here, so a click that still reaches the handler has no
    // effect.
    if (ChartTemplateDialog.isStandalone(dialog))
      return;

    TemplateRow rowData = (TemplateRow) userdata;
    if (!ChartTemplateDialog.getTemplateLoader(dialog).loadTemplate(rowData.getFile().getPath(), false)) {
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
    boolean b = ChartTemplateDialog.isStandalone(dialog);
    comp.setEnabled(!b);
  }

  @Override
  public Component getComponent() {
    return loadButton;
  }
}
