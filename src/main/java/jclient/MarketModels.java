package jclient;

import optionmodel.MarketModel;
import optionmodel.OptionModelRegistry;

/**
 * The market models of the session's orders: the model price that the option models last gave
 * for an order's instrument, with the order's quantity and multiplier.
 */
public class MarketModels {

    /** The market model of the order; its price is Double.MAX_VALUE while the instrument has no model price. */
    public MarketModel forOrder(Order order) {
        double price = OptionModelRegistry.getInstance().getModelPrice(order.getInstrument());
        return new MarketModel(price, order.getQuantity(), order.getMultiplier());
    }
}
