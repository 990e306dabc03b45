package optionmodel.order;

import jclient.Order;

/**
 * A trade of a volatility order that may need a delta hedge: the order, the hedging rules that
 * apply to it, the account the trade went to, and its price and size.
 */
public class ActionResult {

    private final Order order;
    private final HedgingRules filter;
    private final String account;
    private final double tradePrice;
    private final double tradeSize;

    public ActionResult(Order order, HedgingRules filter, String account, double tradePrice, double tradeSize) {
        this.order = order;
        this.filter = filter;
        this.account = account;
        this.tradePrice = tradePrice;
        this.tradeSize = tradeSize;
    }

    public Order getOrder() {
        return order;
    }

    public HedgingRules getFilter() {
        return filter;
    }

    public String getAccount() {
        return account;
    }

    public double getTradePrice() {
        return tradePrice;
    }

    public double getTradeSize() {
        return tradeSize;
    }
}
