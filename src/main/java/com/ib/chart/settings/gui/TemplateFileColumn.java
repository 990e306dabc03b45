package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

/**
 * The name column of the chart template table: the name of each template file.
 */
class TemplateFileColumn extends NonEditableColumn {

  /** The one column; it holds no state, so every table shares it. */
  static final TemplateFileColumn NAME = new TemplateFileColumn();

  private TemplateFileColumn() {
  }

  public String getHeaderText() {
    return Language.get("Template_file");
  }

  @Override
  public int getPreferredWidth() {
    return 250;
  }

  @Override
  public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
    ((JLabel) component).setText(row == null ? "" : ((TemplateRow) row).getName());
  }
}
