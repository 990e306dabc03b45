package feature.spread;

import jalrorio.ComboResolver;
import jalrorio.OrderCallback;
import jalrorio.OrderOptions;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.TableView;
import jclient.UpdateContext;

import jutils.AdjustmentSettings;

import elrelin.Contract;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;
import trader.order.ProcessingStatus;

/**
 * The order actions of the spread trader: placing an order on a spread built from its legs, and
 * asking for the combination of two leg contracts on an exchange (the stock and futures legs of an
 * EFP).
 */
public final class SpreadAction {

    private SpreadAction() {
    }

    /**
     * Places a buy order of the quantity on the spread, as the spread trader's: the session's
     * instrument of the contract id when it is a combination, else the session's combination of
     * the legs. The current page shows the order, untransmitted, for the user to complete and
     * transmit. Legs that make no spread get no order (null).
     *
     * @param legs the legs of the spread
     * @param conid the contract id of the order form's instrument
     * @param quantity the number of spreads
     * @param owner the window the order is made from
     */
    public static Order place(OrderOptions legs, int conid, int quantity, TableView owner) {
        if (legs == null || !legs.isValid()) {
            AdjustmentSettings.log("spread order not placed, the legs make no spread [" + legs + "]");
            return null;
        }
        AppContext context = AppContext.getInstance();
        Instrument2 instrument = context.getInstruments().getInstrument(conid);
        if (Instrument2.isUnknown(instrument) || instrument.getComboInfo() == null) {
            instrument = context.getInstruments().lookup(legs, legs);
        }
        OrderCreator creator = new OrderCreator(OrderSource2.SPREAD_TRADER);
        creator.setSide(Order.BUY);
        if (quantity > 0) {
            creator.setSize(quantity);
        }
        creator.setTransmit(false);
        return context.getOrders().placeOrder(instrument, creator, context.getCurrentRow(), new OrderProcessingCallback() {
            public void onProcessed(Order order, ProcessingStatus status) {
                // The order stays on the page as a ticket; the user transmits it.
            }
        });
    }

    /**
     * Asks for the combination that sells one of the first contract and buys one of the second on
     * the exchange, the sides an EFP has in the futures EFP panel (the stock sold, the future
     * bought); the callback gets its definition with the legs. A missing first contract is left
     * out of the legs.
     *
     * @param client the session
     * @param callback told the combination's definition
     * @param exchange the exchange of the combination
     * @param first the contract sold (the stock of an EFP), or null
     * @param second the contract bought (the future of an EFP)
     * @param session the update context of the request
     */
    public static void submit(AppContext client, OrderCallback callback, String exchange, Contract first,
            Contract second, UpdateContext session) {
        OrderOptions legs = new OrderOptions();
        if (first != null) {
            legs.addLeg(1, Order.SELL, first);
        }
        legs.addLeg(1, Order.BUY, second);
        new ComboResolver(callback, legs, session, client, exchange).send();
    }
}
