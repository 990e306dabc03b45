/*
 * Forwards each algo exchange update from the client callback to the entry window's static
 * applyExchanges, along with the order session and enabled flag fixed at construction.
 */
package trader.order.entry;

import norrivio.algo.AlgoExchanges;

import jclient.Order;

/**
 * Applies received algo exchanges to the entry window.
 */
class AlgoExchangesListener implements jclient.AlgoExchangesCallback {
  final OrderEntryWindow entry;
  final Order session;
  final boolean enabled;

  AlgoExchangesListener(OrderEntryWindow entry, Order session, boolean enabled) {
    this.entry = entry;
    this.session = session;
    this.enabled = enabled;
  }
  
  @Override public void onExchanges(AlgoExchanges exchanges) {
    OrderEntryWindow.applyExchanges(entry, exchanges, session, enabled);
  }
}
