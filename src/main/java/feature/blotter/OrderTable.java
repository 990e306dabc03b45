package feature.blotter;

import jclient.CustomTable;

/**
 * The table of a blotter entry panel: it shows the panel's one row, the blank entry row or the
 * ticket being edited.
 */
public class OrderTable extends CustomTable {

  public OrderTable(OrderEntryPanel owner, OrderTableModel model) {
    super(model);
  }

  /**
   * Ends a running cell edit without taking its value.
   */
  public void cancelEditing() {
    if (isEditing() && getCellEditor() != null) {
      getCellEditor().cancelCellEditing();
    }
  }
}
