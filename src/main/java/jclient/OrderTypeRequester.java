package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.InstrumentType;

import jmarketrules.MarketRules;

import syvivio.OrderTypeConfig;

/**
 * The order types the session's contracts offer, as tickets ask for them by contract id: taken
 * from the market rules of the contract on the exchange, and kept once asked for. A contract
 * whose rules the session does not know offers the default set.
 */
public class OrderTypeRequester {

    private final AppContext context;
    private final Map configs = new HashMap();

    public OrderTypeRequester(AppContext context) {
        this.context = context;
    }

    /**
     * Takes the order types of the contract on the exchange, at its last price, in the clearing
     * of the ticket that asks, and keeps them for the contract.
     */
    public void request(int conid, String exchange, InstrumentType type, ClearingController clearing) {
        MarketRules rules = context.getMarketRulesRegistry().find(conid, exchange);
        if (rules == null) {
            return;
        }
        Instrument2 instrument = context.getInstruments().getInstrument(conid);
        double price = instrument == null ? 0 : instrument.getPriceMath().getLast();
        OrderTypeConfig config = new OrderTypeConfig(rules.getOrderTypes(price, instrument, clearing.getState()));
        synchronized (configs) {
            configs.put(Integer.valueOf(conid), config);
        }
    }

    /** The order types kept for the contract; else those its rules on the exchange offer; else the defaults. */
    public OrderTypeConfig getConfig(int conid, String exchange) {
        synchronized (configs) {
            OrderTypeConfig config = (OrderTypeConfig) configs.get(Integer.valueOf(conid));
            if (config != null) {
                return config;
            }
        }
        MarketRules rules = context.getMarketRulesRegistry().find(conid, exchange);
        return rules == null ? OrderTypeConfig.DEFAULT : new OrderTypeConfig(rules.getOrderTypes(0, null, null));
    }
}
