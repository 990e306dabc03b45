/*
 * Runnable that reports a query state change to the dialog held by its OrderStatusCondition.
 */
package jclient;

class RefreshTask implements Runnable {
  final OrderStatusCondition owner;

  RefreshTask(OrderStatusCondition owner) {
    this.owner = owner;
  }

  public void run() {
    EarningsEstimatesDialog.queryStateChanged(owner.dialog);
  }
}
