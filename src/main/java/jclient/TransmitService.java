package jclient;

import jutils.AdjustmentSettings;

import talrenex.ExecutionReport;

/**
 * Sends on the transmitted orders that the session rebuilt from execution reports, each the way
 * its report routes it: a directly routed order to the destination the report names, a routable
 * order to its own destination, and a deferred order (one that waited for its account) once the
 * report gives the account. An order that the server already works (rebuilt in the state of its
 * report) is not sent again. The service is its own router.
 */
public class TransmitService {

    private final AppContext context;

    public TransmitService(AppContext context) {
        this.context = context;
    }

    /** What routes the orders: the service. */
    public TransmitService getRouter() {
        return this;
    }

    /** A directly routed order goes to the away destination of its report, else to its own. */
    public void forward(Order order, ExecutionReport report) {
        if (!order.isNew()) {
            return;
        }
        String destination = report.getOrderDetails().getAwayDestination();
        context.getOrderManager().placeOrder(order, AdjustmentSettings.hasText(destination) ? destination : order.getDestination());
    }

    /** A routable order goes to its destination. */
    public void route(Order order) {
        if (!order.isNew()) {
            return;
        }
        context.getOrderManager().placeOrder(order, order.getDestination());
    }

    /** A deferred order is transmitted for the account of its report where it has none of its own. */
    public void release(Order order, ExecutionReport report) {
        if (!order.isNew()) {
            return;
        }
        String account = order.getAccount();
        context.getOrderManager().submitToAccount(order, account.length() > 0 ? account : report.getOrderDetails().getAccount());
    }
}
