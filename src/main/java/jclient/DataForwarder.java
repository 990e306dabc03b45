/*
 * Passes position callbacks on to the listener a DataSubscription currently holds; orders always
 * go through, while messages reach it only when that listener also implements PositionCallback.
 */
package jclient;

import trader.common.data.DataListener;
import trader.common.data.PositionCallback;

class DataForwarder implements PositionCallback {
  final DataSubscription owner;

  DataForwarder(DataSubscription client) {
    this.owner = client;
  }

  public void onOrder(Instrument2 position) {
    owner.listener.onOrder(position);
  }

  public void onMessage(String message) {
    DataListener data = owner.listener;
    if (!(data instanceof PositionCallback)) {
      return;
    }
    ((PositionCallback)owner.listener).onMessage(message);
  }
}
