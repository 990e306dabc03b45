/*
 * Defers the submission of an order to a later run, when it goes through OrderSender.submit with
 * the stored contract and flag unless OrderSender.isStale reports the order stale for its time and
 * key.
 */
package jclient;

import talrenex.ExecutionTarget;

class DelayedTask implements Runnable {
  final Order order;
  final long time;
  final String key;
  final ExecutionTarget contract;
  final boolean flag;
  final OrderSender owner;

  DelayedTask(OrderSender owner, Order order, long time, String key, ExecutionTarget contract, boolean flag) {
    this.owner = owner;
    this.order = order;
    this.time = time;
    this.key = key;
    this.contract = contract;
    this.flag = flag;
  }

  public void run()
  {
    if (!OrderSender.isStale(owner, order, time, key))
      OrderSender.submit(owner, contract, order, time, flag, false);
  }
}
