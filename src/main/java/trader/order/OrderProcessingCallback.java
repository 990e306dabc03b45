package trader.order;

import jclient.Order;

/**
 * Told when the data that an order needs, such as dividends or its underlying, has been fetched.
 */
public interface OrderProcessingCallback {
  ProcessingStatus COMPLETED = ProcessingStatus.COMPLETED;

  void onProcessed(Order order, ProcessingStatus status);
}
