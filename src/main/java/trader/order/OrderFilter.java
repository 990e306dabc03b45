/*
 * Predicate over orders with an on/off switch; DEFAULT_FILTER and STRICT_FILTER are shared
 * instances.
 */
package trader.order;

import jclient.Order;

public interface OrderFilter {
    OrderFilter DEFAULT_FILTER = new DefaultOrderFilter();
    OrderFilter STRICT_FILTER = new OrderEligibility();

    boolean accepts(Order order);

    boolean isEnabled();
}
