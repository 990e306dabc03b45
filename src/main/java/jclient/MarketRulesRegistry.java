package jclient;

import java.util.Iterator;

import jmarketrules.MarketRules;

/**
 * The market rules of the session's contracts, as the instruments of the session hold them: by
 * contract id (and exchange), or by the id of their market rule.
 */
public class MarketRulesRegistry {

    private final InstrumentStore instruments;

    public MarketRulesRegistry(InstrumentStore instruments) {
        this.instruments = instruments;
    }

    /**
     * The rules of the session's contract with the id, where its exchange is the one given (any
     * exchange where none is given); null where the session knows no such contract.
     */
    public MarketRules find(int conid, String exchange) {
        Instrument2 instrument = instruments.getInstrument(conid);
        if (instrument == null || exchange != null && instrument.getExchange() != null && !exchange.equals(instrument.getExchange())) {
            return null;
        }
        return instrument.getMarketRules();
    }

    public MarketRules getRules(int conid, String exchange) {
        return find(conid, exchange);
    }

    public MarketRules findRules(int conid, String exchange) {
        return find(conid, exchange);
    }

    private final java.util.Map rules = new java.util.HashMap();

    /** Keeps the market rules that a security definition brought (jmarketrules.MarketRule), by their id. */
    public synchronized void register(java.util.List marketRules) {
        for (Iterator it = marketRules.iterator(); it.hasNext();) {
            jmarketrules.MarketRule rule = (jmarketrules.MarketRule) it.next();
            rules.put(Integer.valueOf(rule.getId()), rule);
        }
    }

    /** The market rule of the id as a security definition brought it; null for one that none did. */
    public synchronized jmarketrules.MarketRule getRule(int marketRuleId) {
        return (jmarketrules.MarketRule) rules.get(Integer.valueOf(marketRuleId));
    }

    /** The rules of a session's contract whose market rule has the id; the default rules where none has. */
    public MarketRules lookup(int marketRuleId) {
        for (Iterator it = instruments.getAll().iterator(); it.hasNext();) {
            MarketRules rules = ((Instrument2) it.next()).getMarketRules();
            if (rules != null && rules.getRule() != null && rules.getRule().getId() == marketRuleId) {
                return rules;
            }
        }
        return MarketRules.DEFAULT;
    }
}
