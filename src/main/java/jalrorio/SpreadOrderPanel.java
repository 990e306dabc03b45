package jalrorio;

import java.util.List;
import java.util.Vector;

import trader.order.entry.OrderEntryWindow;

import elrelin.Contract;

/**
 * The order panel of a spread: the legs of the spread, the order form whose order and quantity
 * the spread is placed with, and the contracts waiting to be ordered, each by a task of its own.
 */
public class SpreadOrderPanel {
    private final OrderOptions legs;
    private final OrderEntryWindow orderForm;
    private final List pendingContracts = new Vector();

    public SpreadOrderPanel(OrderOptions legs, OrderEntryWindow orderForm) {
        this.legs = legs;
        this.orderForm = orderForm;
    }

    public OrderOptions getLegs() {
        return legs;
    }

    /**
     * Queues the contract and starts the task that orders it: a contract that is an order context
     * submits itself, any other has the spread placed.
     */
    public void order(Contract contract) {
        pendingContracts.add(contract);
        new SpreadOrderTask(this, "SpreadOrder").start();
    }

    static List accessPendingContracts(SpreadOrderPanel panel) {
        return panel.pendingContracts;
    }

    static OrderEntryWindow accessOrderForm(SpreadOrderPanel panel) {
        return panel.orderForm;
    }
}
