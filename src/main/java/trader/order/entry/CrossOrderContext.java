/*
 * Gives cross-order liquidity code the owning panel's order and time in force, plus a price limit
 * parsed from the entry panel's limit price field.
 */
package trader.order.entry;

import jclient.Order;

import jmarketrules.MarketRules;

import trader.common.PriceUtils;
import trader.order.cross.LiquidityListener;

/**
 * <p>
 * Context for cross order component.
 */
class CrossOrderContext implements LiquidityListener {
    final CrossOrderPanel owner;

    CrossOrderContext(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public Order getOrder() {
        return owner.getOrder();
    }

    public char getTif() {
        return owner.getTif();
    }

    public double getPriceLimit() {
        // Double.MAX_VALUE is returned when the field is blank, and also when any exception occurs
        // while reading or parsing it.
        double peggedPrice = Double.MAX_VALUE;
        try {
            String clearingPriceDelta = owner.getContext().getEntryPanel().getLimitPriceField().getText().trim();
            if (clearingPriceDelta.length() > 0) {
                peggedPrice = PriceUtils.parsePrice(MarketRules.DEFAULT_RULES, clearingPriceDelta, null, getOrder());
            }
        } catch (Exception x) {
        }

        return peggedPrice;
    }
}
