package jclient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import elrelin.Contract;
import jalrorio.OrderOptions;
import jfix.ConidExchangePair;

/**
 * The instruments of a session by contract id: an instrument is made once from its contract
 * definition and found again by its id. One per session (AppContext.getInstruments).
 */
public class InstrumentStore {

    private final AppContext context;
    private final Map byConid = new HashMap();

    public InstrumentStore(AppContext context) {
        this.context = context;
    }

    /**
     * The contract of the id as it arrives: at once where the session knows it, else asked of the
     * server (on any exchange); a contract the server does not give is an error to the listeners.
     */
    public ContractQuote getQuote(int conid, jfix.InstrumentType type) {
        final ContractQuote quote = new ContractQuote(conid, type);
        Instrument2 known = getInstrument(conid);
        if (known != null) {
            quote.setContract(known);
        } else {
            context.requestContract(conid, type, new trader.common.data.ContractDataListener() {
                public void onData(Instrument2[] loaded) {
                    if (loaded != null && loaded.length > 0 && loaded[0] != null) {
                        quote.setContract(loaded[0]);
                    } else {
                        quote.onError("No contract for conid " + quote.getConid());
                    }
                }
            });
        }
        return quote;
    }

    /** The session's instrument of the contract definition, as the instrument factory's callers take it: as lookup(Contract), so its market data is requested. */
    public Instrument2 createInstrument(Contract contract) {
        return lookup(contract);
    }

    /** A new instrument with the terms of the contract definition. */
    private Instrument2 newInstrument(Contract contract) {
        Instrument2 instrument = new Instrument2(
            new ContractDescriptor(context, contract.getConid(), contract.getSecType()), -1, null);
        instrument.setSymbol(contract.getSymbol());
        instrument.setLocalSymbol(contract.getLocalSymbol());
        instrument.setExchange(contract.getExchange());
        instrument.setCurrency(contract.getCurrency());
        instrument.setExpiry(contract.getExpiry());
        instrument.setRight(contract.getRight() == 0 ? "" : String.valueOf(contract.getRight()));
        instrument.setStrike(contract.getStrike());
        instrument.setDescription(contract.getDescription());
        instrument.setListingExchange(contract.getListingExchange());
        int multiplier = contract.getMultiplier() == null ? 1 : (int) Double.parseDouble(contract.getMultiplier());
        instrument.setMultiplier(multiplier);
        // the market rule the definition named gives the contract its price increments
        jmarketrules.MarketRule rule = context.getMarketRulesRegistry().getRule(contract.getMarketRuleId());
        if (rule != null) {
            jmarketrules.MarketRules rules = new jmarketrules.MarketRules(rule, multiplier, 1);
            instrument.setMarketRules(rules);
            instrument.setTickSize(rules.getPriceRule().getMinTick());
        }
        return instrument;
    }

    /** The session's instrument of the contract definition, as lookup(Contract): an order rebuilt from a report stands under its contract's ticker rows. */
    public Instrument2 create(Contract contract) {
        return lookup(contract);
    }

    /** A new combo instrument of the contract definition with its legs (none where null), kept among the session's instruments under its legs, with each leg's contract. */
    public synchronized Instrument2 create(Contract contract, OrderOptions legs) {
        Instrument2 instrument = newInstrument(contract);
        instrument.setComboInfo(legs);
        if (legs != null) {
            byKey.put(legs, instrument);
            // its legs are the session's instruments too (the merger-arbitrage order quotes and shows them by conid)
            for (int i = 0; i < legs.size(); i++) {
                if (legs.getLeg(i).getContract() != null) {
                    lookup(legs.getLeg(i).getContract());
                }
            }
        }
        return instrument;
    }

    /** The session's instrument of the contract definition; made and kept when there is none yet. */
    /** The session's instrument of the contract's id, made and kept when none is known yet: as lookup(Contract). */
    public Instrument2 find(Contract contract) {
        return lookup(contract);
    }

    public synchronized Instrument2 lookup(Contract contract) {
        Integer key = Integer.valueOf(contract.getConid());
        Instrument2 instrument = (Instrument2) byConid.get(key);
        if (instrument == null) {
            instrument = newInstrument(contract);
            byConid.put(key, instrument);
        }
        return instrument;
    }

    /** The session's instrument of the contract id on the exchange (on any, where none is named); null when none is known. */
    public Instrument2 lookup(int conid, String exchange) {
        return findInstrument(new ConidExchangePair(conid, exchange));
    }

    /** The contract joins the session's instruments (see lookup(Contract)). */
    public Instrument2 add(Contract contract) {
        return lookup(contract);
    }

    private final Map byKey = new HashMap();

    /**
     * The session's instrument kept under the key (a combination's key, or the contract key
     * text "conid@exchange" of a leg, which finds a known instrument first); made and kept, with
     * the legs where given, when there is none yet.
     */
    public synchronized Instrument2 lookup(Object key, OrderOptions legs) {
        Instrument2 instrument = key instanceof String ? find((String) key) : null;
        if (instrument == null) {
            instrument = (Instrument2) byKey.get(key);
        }
        if (instrument == null && legs != null && key instanceof jalrorio.ComboKey) {
            // a combination of a symbol: the combo contract of its symbol, exchange and currency
            Contract combo = new Contract();
            combo.setSymbol(((jalrorio.ComboKey) key).getStock());
            combo.setSecType(jfix.InstrumentType.COMBO);
            combo.setExchange(((jalrorio.ComboKey) key).getExchange());
            combo.setCurrency(((jalrorio.ComboKey) key).getCurrency());
            instrument = create(combo, legs);
            byKey.put(key, instrument);
        }
        if (instrument == null) {
            instrument = new Instrument2(new ContractDescriptor(context, 0, legs != null ? jfix.InstrumentType.COMBO : null), -1, null);
            instrument.setComboInfo(legs);
            byKey.put(key, instrument);
        }
        return instrument;
    }

    /**
     * The session's instrument of a saved quote entry: with no listing the one of the contract's
     * id, with a listing (a combination) the one kept with legs of the same name or description;
     * null while there is none.
     */
    public synchronized Instrument2 find(Contract contract, OrderOptions listing) {
        if (listing == null) {
            return contract == null ? null : getInstrument(contract.getConid());
        }
        for (Iterator it = byKey.values().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            OrderOptions legs = instrument.getComboInfo();
            if (legs == listing || legs != null && String.valueOf(legs).equals(String.valueOf(listing))) {
                return instrument;
            }
        }
        return null;
    }

    /**
     * The session's combination of the legs on the exchange: the one kept with legs of the same
     * signature (the legs in any order), else one made and kept for them under their signature,
     * with the combination's contract id and exchange.
     */
    public synchronized Instrument2 findCombo(int conid, String exchange, jalrorio.ComboLegs legs) {
        for (Iterator it = byKey.values().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            OrderOptions kept = instrument.getComboInfo();
            if (kept instanceof jalrorio.ComboLegs && ((jalrorio.ComboLegs) kept).getSignature().equals(legs.getSignature())) {
                return instrument;
            }
        }
        Instrument2 instrument = lookup(legs.getSignature(), legs);
        instrument.setConid(conid);
        instrument.setExchange(exchange);
        return instrument;
    }

    /** The session's instrument of the contract definition, as lookup(Contract). */
    public Instrument2 getInstrument(Contract contract) {
        return lookup(contract);
    }

    /** The session's instrument of the contract id on the pair's exchange (any, where the pair names none); null when none is known. */
    public Instrument2 findInstrument(ConidExchangePair pair) {
        Instrument2 instrument = getInstrument(pair.getConid());
        if (instrument == null || pair.getExchange() == null || pair.getExchange().equals(instrument.getExchange())) {
            return instrument;
        }
        return null;
    }

    /** The session's instrument of the contract definition's id; null when none is known. */
    public Instrument2 findInstrumentFor(Contract contract) {
        return getInstrument(contract.getConid());
    }

    /** The session's instruments known so far, in a set of their own. */
    public synchronized Set getAll() {
        Set all = new LinkedHashSet(byConid.values());
        all.addAll(byKey.values());
        return all;
    }

    /** The session's instruments known so far, as getAll(). */
    public Set getInstruments() {
        return getAll();
    }

    /** The session's instrument with the symbol, exchange and type of the spec; null when none is known. */
    public synchronized Instrument2 find(ContractSpec spec) {
        for (Iterator it = byConid.values().iterator(); it.hasNext(); ) {
            Instrument2 instrument = (Instrument2) it.next();
            if (instrument.getSymbol().equals(spec.getSymbol())
                && instrument.getExchange().equals(spec.getExchange())
                && spec.getSecType() == instrument.getType()) {
                return instrument;
            }
        }
        return null;
    }

    /** The session's instrument of the contract id; null when none is known. */
    public synchronized Instrument2 getInstrument(int conid) {
        return (Instrument2) byConid.get(Integer.valueOf(conid));
    }

    /** The session's instrument of the contract id, as getInstrument(int). */
    public Instrument2 getContract(int conid) {
        return getInstrument(conid);
    }

    /** The session's instrument of the contract id, as getInstrument(int). */
    public Instrument2 byId(int conid) {
        return getInstrument(conid);
    }

    /** The session's instrument of the restored one's contract; the restored one becomes it where there is none yet. */
    public synchronized Instrument2 resolve(Instrument2 instrument) {
        Integer key = Integer.valueOf(instrument.getConid());
        Instrument2 known = (Instrument2) byConid.get(key);
        if (known == null) {
            byConid.put(key, instrument);
            return instrument;
        }
        return known;
    }

    /** The session's instrument of the definition's contract; made from the definition and kept where there is none yet. */
    public synchronized Instrument2 get(elrelin.SecDefinition definition) {
        Integer key = Integer.valueOf(definition.getConid());
        Instrument2 instrument = (Instrument2) byConid.get(key);
        if (instrument == null) {
            instrument = new Instrument2(new ContractDescriptor(context, definition.getConid(), definition.getSecType()), -1, null);
            instrument.setSymbol(definition.getSymbol());
            instrument.setExchange(definition.getExchange());
            if (definition instanceof elrelin.SecDef) {
                instrument.setCurrency(((elrelin.SecDef) definition).getCurrency());
                instrument.setLocalSymbol(((elrelin.SecDef) definition).getLocalSymbol());
            }
            byConid.put(key, instrument);
        }
        return instrument;
    }

    /** The session's instrument of a contract of a security definition list, as get(SecDefinition). */
    public Instrument2 fromSecDef(elrelin.SecDef definition) {
        return get(definition);
    }

    /** The session's instrument of the first contract of the definition, with the legs where given. */
    public Instrument2 resolve(elrelin.SecurityDefinition definition, OrderOptions legs) {
        Instrument2 instrument = lookup((Contract) definition.getContracts().get(0));
        if (legs != null) {
            instrument.setComboInfo(legs);
        }
        return instrument;
    }

    /** Shows every instrument of the session again: the observers of its data are told. */
    public void refresh() {
        for (Iterator it = getAll().iterator(); it.hasNext(); ) {
            ((Instrument2) it.next()).getPriceMath().fireChanged();
        }
    }

    /** Whether every instrument of the session has its contract details, so that rolling futures over can start. */
    public synchronized boolean isRestored() {
        for (Iterator it = byConid.values().iterator(); it.hasNext(); ) {
            if (!((Instrument2) it.next()).hasDetails()) {
                return false;
            }
        }
        return true;
    }

    /** Whether an instrument of the session is of the type. */
    public synchronized boolean hasType(jfix.InstrumentType type) {
        for (Iterator it = byConid.values().iterator(); it.hasNext(); ) {
            if (((Instrument2) it.next()).getType() == type) {
                return true;
            }
        }
        return false;
    }

    /** The session's instrument whose key (conid@exchange) is the text; null when none is. */
    public synchronized Instrument2 find(String instrumentKey) {
        for (Iterator it = byConid.values().iterator(); it.hasNext(); ) {
            Instrument2 instrument = (Instrument2) it.next();
            if (instrument.getKey().toString().equals(instrumentKey)) {
                return instrument;
            }
        }
        return null;
    }

    /**
     * The contract of the instrument on the exchange: the session's instrument when it trades
     * there, else a copy of the instrument's definition on that exchange.
     */
    public Instrument2 withExchange(Instrument2 instrument, String exchange) {
        Instrument2 known = getInstrument(instrument.getConid());
        if (known != null && exchange.equals(known.getExchange())) {
            return known;
        }
        Instrument2 copy = instrument.copy();
        copy.setExchange(exchange);
        return copy;
    }

    /** The session's instrument of the contract id, as getInstrument(int). */
    public Instrument2 get(int conid) {
        return getInstrument(conid);
    }
}
