package jclient;

import jmarketrules.MarketRules;

import syvivio.OrderTypes;

import talrenex.ExecReportList;
import talrenex.ExecutionReport;

import tordenex.BasketOrder;

/**
 * Checks the orders of the session against the rules of their contracts: an order stands only
 * for a contract, and its order type only where the contract's market rules offer it. It also
 * hands the reports a basket was rebuilt from to the basket.
 */
public class OrderValidator {

    /**
     * Whether the order may stand for the instrument with the order type given: the instrument
     * is a contract, and the type (none: not checked) is one the instrument's rules offer.
     */
    public boolean validate(Order order, Instrument2 instrument, OrderTypes type) {
        if (Instrument2.isEmpty(instrument)) {
            return false;
        }
        return type == null || offers(instrument.getMarketRules(), type, order.getPrice(), order, true);
    }

    /**
     * Whether the order type is one the order may take: the rules of its contract offer it at the
     * price of the priced order, for the owner, and, unless includeUnsupported, the client
     * supports it. The rules offer the same types to either side (action). An order without a
     * contract or a type is not valid.
     */
    public boolean validate(Order order, String action, Order priced, Order owner, OrderTypes type,
            boolean includeUnsupported) {
        if (type == null || Instrument2.isEmpty(order.getInstrument())) {
            return false;
        }
        return offers(order.getMarketRules(), type, priced.getPrice(), owner, includeUnsupported);
    }

    /** The basket takes the report it was rebuilt from and the ones that came with it. */
    public void attachReports(BasketOrder basket, ExecutionReport report, ExecReportList more) {
        basket.attachReports(report, more);
    }

    private static boolean offers(MarketRules rules, OrderTypes type, double price, Object orderOrContract,
            boolean includeUnsupported) {
        if (!includeUnsupported && !type.isSupported()) {
            return false;
        }
        return rules == null || rules.getOrderTypes(price, orderOrContract, null).contains(type.getCode());
    }
}
