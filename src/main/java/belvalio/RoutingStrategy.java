package belvalio;

import jclient.Order;

/**
 * Routes an order after its destination or its clearing changed: an order sent straight to an
 * exchange (a directed order, see Order.isDirected) is not smart routed. A SMART order keeps the
 * smart routing its column set for it.
 */
public final class RoutingStrategy {

    private RoutingStrategy() {
    }

    /** Routes the order to its own destination again. */
    public static void apply(Order order) {
        apply(order, order.getDestination());
    }

    /** Routes the order to the destination: it takes the destination, and smart routing is off when it is directed. */
    public static void apply(Order order, String destination) {
        if (destination != null && !destination.equals(order.getDestination())) {
            order.setDestination(destination);
        }
        if (order.isDirected()) {
            order.attribs().setSmartRouting(false);
        }
    }
}
