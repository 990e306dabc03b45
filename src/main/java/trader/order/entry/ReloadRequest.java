package trader.order.entry;

import javax.swing.SwingUtilities;

/**
 * A request to show an order window again in the view of a layout type (EntryPanel.TABBED_TYPE,
 * OLD_TYPE or BOB_TYPE), carried out on the Swing event thread by a ReloadTask.
 */
class ReloadRequest {
  final OrderEntryWindow window;
  final String name;

  ReloadRequest(OrderEntryWindow window, String name) {
    this.window = window;
    this.name = name;
  }

  /** Queues the reload behind the events already waiting on the Swing event thread. */
  void post() {
    SwingUtilities.invokeLater(new ReloadTask(this));
  }
}
