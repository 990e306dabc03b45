package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observer;

import jclient.Order;

import talrenex.Contract;

/**
 * The user dismissed the modify question: the ticket is no longer watched for it, and the action kept
 * for the pending modify request is dropped.
 */
class DismissModifyListener implements ActionListener {
  final Order order;
  final Observer observer;
  final Contract exec;
  final BlotterController owner;

  DismissModifyListener(BlotterController owner, Order order, Observer observer, Contract exec) {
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
