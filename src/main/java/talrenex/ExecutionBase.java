package talrenex;

import syvivio.OrderTypes;

/**
 * The trade of an execution as an order is built again from it: side, quantity, order type and
 * price.
 */
public interface ExecutionBase {

    char getSide();

    int getLastShares();

    OrderTypes getOrderType();

    double getPrice();
}
