package optionmodel.order;

import jclient.Order;

/**
 * Facts about combination orders.
 */
public final class ComboOrders {

    private ComboOrders() {
    }

    /**
     * An order on a combination contract; null is none.
     */
    public static boolean isCombo(Order order) {
        return order != null && order.isCombo();
    }
}
