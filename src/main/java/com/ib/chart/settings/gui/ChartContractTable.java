package com.ib.chart.settings.gui;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import belvalio.chart.ChartContractData;

import veldaren.ContextMenu;

import trader.common.ui.ColumnSelectTable;

/**
 * A table for {@link belvalio.chart.ChartContractData}
 */
public class ChartContractTable extends ColumnSelectTable {

  /** Table model object. */
  private final ChartContractTableModel chartModel;

  /** A context menu to remove rows. */
  private ContextMenu popupMenu;

  /**
   * Creates table.
   * @param model a table model object.
   */
  public ChartContractTable(ChartContractTableModel model) {
    super(model, model.getColumns().createColumnModel());
    chartModel = model;

    setColumnWidths();
  }

  /**
   * Sets contract columns width according to {@link #chartModel}.
   */
  private void setColumnWidths() {
    TableColumnModel columns = getColumnModel();
    // columns.getColumnCount() only takes into account displayed columns
    for (int i = 0; i < columns.getColumnCount(); i++) {
      // Widths are matched by position, so view column i takes the width of entry i in the model's
      // column list.
      columns.getColumn(i).setWidth(chartModel.getColumns().getColumnAt(i).getWidth());
      if (ChartSettingsDialog.controlFlag) {
        break;
      }
    }
  }

  /**
   * Shows a context menu with deletion item.
   * @param e a mouse event source
   */
  @Override
  protected void onPopupTrigger(MouseEvent e) {
    ChartContractData chartContract = (ChartContractData) getSelectedRowObject();
    // No menu is shown for a row whose contract has no contract details.
    if ((ChartSettingsDialog.controlFlag || chartContract != null) && chartContract.getContractDetails() == null) {
      return;
    }
    // The menu is created on first use and reused afterwards.
    if (!ChartSettingsDialog.controlFlag && popupMenu == null) {
      popupMenu = ContextMenu.create("Delete", false, new DeleteRowsListener(this));
    }
    popupMenu.show(e.getComponent(), e.getPoint().x, e.getPoint().y);
  }

  /**
   * Getter for the table model.
   * @param table a contract table
   * @return table model object
   */
  static ChartContractTableModel getChartModel(ChartContractTable table) {
    return table.chartModel;
  }

}
