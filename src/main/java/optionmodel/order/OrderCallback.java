package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

/**
 * Told the hedge contract found for an order, or why none was found.
 */
interface OrderCallback {

    void onHedgeContract(Order order, Instrument2 hedgeContract);

    void onHedgeError(Order order, String message);
}
