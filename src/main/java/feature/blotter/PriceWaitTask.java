package feature.blotter;

import jclient.Instrument2;
import jclient.ViewHost;
import jclient.WaitCursor;

/**
 * Runs once the price of a newly chosen security has arrived, or its wait timed out: the wait
 * cursor that the entry panel showed is taken away and the ticket is created for the security.
 */
class PriceWaitTask implements Runnable {
  final OrderEntryPanel panel;
  final ViewHost form;
  final Instrument2 security;

  PriceWaitTask(OrderEntryPanel panel, ViewHost form, Instrument2 security) {
    this.panel = panel;
    this.form = form;
    this.security = security;
  }

  public void run() {
    WaitCursor.hideWaitCursor(form);
    panel.createOrder(security);
  }
}
