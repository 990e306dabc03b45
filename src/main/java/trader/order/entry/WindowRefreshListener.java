/*
 * Each action event, whatever its source, leads to one refreshDetails call for the window fixed at
 * construction.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the details of the order entry window.
 */
class WindowRefreshListener implements ActionListener
{
  final OrderEntryWindow window;

// ---------------------------------------------------------------
  WindowRefreshListener(OrderEntryWindow window) { this.window = window; }

// ---------------------------------------------------------------
  public void actionPerformed(ActionEvent evt) { OrderEntryWindow.refreshDetails(window); }
}
