package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observer;

import jclient.Order;

/**
 * The user dismissed the question about a received ticket: the ticket is no longer watched for
 * that question.
 */
class DismissTicketListener implements ActionListener {
  final Order order;
  final Observer observer;
  final BlotterController owner;

  DismissTicketListener(BlotterController owner, Order order, Observer observer) {
    this.owner = owner;
    this.order = order;
    this.observer = observer;
  }

  public void actionPerformed(ActionEvent e) {
    order.removeObserver(observer);
  }
}
