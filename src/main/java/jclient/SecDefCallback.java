/*
 * A position callback that applies the stored symbol and exchange to the order, with the loaded
 * instrument's label as third value, or the stored currency when loading fails.
 */
package jclient;

import trader.common.data.PositionCallback;

class SecDefCallback implements PositionCallback {
   final String symbol;
   final DeleteOptionsPanel exchange;
   final String currency;
   final Order order;
	SecDefCallback(Order order, String symbol, DeleteOptionsPanel exchange, String currency) {
      this.order = order;
      this.symbol = symbol;
      this.exchange = exchange;
      this.currency = currency;
	}
	public void onLoaded(Instrument2 instrument) {
		order.apply(symbol, exchange, instrument.getLabel());
	}
	public void onFailed(String symbol) {
		order.apply(this.symbol, this.exchange, currency);
	}
}
