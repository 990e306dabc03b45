package feature.blotter;

import java.awt.event.MouseEvent;

import jclient.CustomTable;

/**
 * The table of a blotter entry panel: it shows the panel's one row, the blank entry row or the
 * ticket being edited.
 */
public class OrderTable extends CustomTable {

  /** The entry panel of the table; null for the blotter panel's table. */
  private final OrderEntryPanel owner;

  public OrderTable(OrderEntryPanel owner, OrderTableModel model) {
    super(model);
    this.owner = owner;
  }

  /** A right click in an entry panel's table shows the panel's menu (Create, Add, Clear). */
  @Override
  protected void onPopupTrigger(MouseEvent e) {
    if (owner == null) {
      super.onPopupTrigger(e);
    } else {
      OrderEntryPanel.showPopup(owner, e);
    }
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
