package trader.order;

import jclient.Order;

/**
 * Told whether an order that was waiting to be sent was submitted or cancelled.
 */
public interface SubmissionListener {
  void onSubmitted(Order order);

  void onCancelled(Order order);
}
