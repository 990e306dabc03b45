package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observer;

import jclient.Order;

import talrenex.Contract;

/**
 * The user dismissed the cancel question: the ticket is no longer watched for it, and the action kept
 * for the pending cancel request is dropped.
 */
class DismissCancelListener implements ActionListener {
  final Order order;
  final Observer observer;
  final Contract exec;
  final BlotterController owner;

  DismissCancelListener(BlotterController owner, Order order, Observer observer, Contract exec) {
    this.owner = owner;
    this.order = order;
    this.observer = observer;
    this.exec = exec;
  }

  public void actionPerformed(ActionEvent e) {
    order.removeObserver(observer);
    BlotterController.client().getPendingActions().remove(exec.getOrderId());
  }
}
