/*
 * Runnable that passes an instrument to the tab's ContractLookupHandler update; OrderTab.postEvent
 * queues it on the Swing event thread.
 */
package trader.common.order;

import jclient.Instrument2;

class TableRefreshTask implements Runnable {
  final Instrument2 order;

  final OrderTab tab;

  TableRefreshTask(OrderTab tab, Instrument2 order) {

    this.tab = tab;

    this.order = order;
  }

  @Override
  public void run() {

    ContractLookupHandler.update(OrderTab.getMenuOf(tab), order);
  }
}
