package trader.order.entry;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

/**
 * Hotkey context for the order entry.
 */
public class OrderHotkeyContext extends trader.common.hotkey.HotkeyHandler {

  private OrderEntryWindow entry;

  OrderHotkeyContext(OrderEntryWindow entry) {
    super(AppContext.instance(), trader.order.OrderSource2.ORDER_TICKET);
    this.entry = entry;
  }
  
  /**
   * Does nothing.
   */
  @Override public void refresh() {
  }
  
  /**
   * Returns the columns of the layout's first column set.
   */
  @Override public Columns getColumns() {
    // This uses the inherited context and needs the layout to have at least one column set.
    return context.getLayout().getColumnSet(0).getColumns();
  }

  /**
   * Always returns null.
   */
  @Override public JFrame getFrame() {
    // Callers must handle a null frame.
    return null;
  }

  /**
   * Returns the entry window's hotkey manager.
   */
  @Override public HotkeyMgr getHotkeyMgr() {
    // Hotkeys come from the entry window's context, not the one given to the superclass.
    return entry.getContext().getHotkeyManager();
  }
}
