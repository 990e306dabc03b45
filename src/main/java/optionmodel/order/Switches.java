package optionmodel.order;

import jclient.Order;

import talrenex.Execution;

/**
 * Watches the executions of one volatility order and hedges each trade. Combination orders are
 * hedged by their legs, so their expiry comes from the legs.
 */
public class Switches {

    private final DeltaHedger hedger;
    private final HedgingRules filter;
    private final Order order;

    public Switches(DeltaHedger hedger, HedgingRules filter, Order order) {
        this.hedger = hedger;
        this.filter = filter;
        this.order = order;
    }

    /**
     * Whether the order takes its expiry from its legs: a combination.
     */
    public static boolean check(Order o) {
        return ComboOrders.isCombo(o);
    }

    /**
     * The callback that brings the order's executions here.
     */
    public ExecCallback createCallback() {
        return new ExecCallback(this);
    }

    private void onExecution(Execution exec) {
        if (exec.getLastShares() == 0) {
            return;
        }
        hedger.hedgeOrder(new ActionResult(order, filter, exec.getAccount(), exec.getLastPrice(), exec.getLastShares()));
    }

    static void onExecution(Switches switches, Execution exec) {
        switches.onExecution(exec);
    }
}
