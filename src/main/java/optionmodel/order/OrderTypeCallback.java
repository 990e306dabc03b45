package optionmodel.order;

import syvivio.OrderTypeInfo;

/**
 * Told the order types the hedge contract of an order accepts, or why they are not known.
 */
interface OrderTypeCallback {

    void onResult(OrderTypeInfo info);

    void onError(String message);
}
