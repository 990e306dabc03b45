package pelbetec;

import jclient.Instrument2;
import jclient.Order;

import jutils.AdjustmentSettings;

import trader.order.OrderHandler;

/**
 * Takes the order that a private hotkey had placed on a contract: the account and destination
 * given (where not blank) go on it, the order is logged and handed on to the next handler, where
 * there is one. The order stays a ticket on the page.
 */
class OrderCallback implements OrderHandler {
    /** The hotkey set the order was made from. */
    final ArHotkey owner;
    final String account;
    final String destination;
    final Instrument2 instrument;
    final OrderHandler next;

    OrderCallback(ArHotkey owner, String account, String destination, Instrument2 instrument, OrderHandler next) {
        this.owner = owner;
        this.account = account;
        this.destination = destination;
        this.instrument = instrument;
        this.next = next;
    }

    public void handle(Order order) {
        if (AdjustmentSettings.hasText(account)) {
            order.setAccount(account);
        }
        if (AdjustmentSettings.hasText(destination)) {
            order.setDestination(destination);
        }
        AdjustmentSettings.log("order " + order.getId() + " placed on " + Instrument2.describe(instrument));
        if (next != null) {
            next.handle(order);
        }
    }
}
