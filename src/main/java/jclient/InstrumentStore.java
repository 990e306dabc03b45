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

    /** A new instrument with the terms of the contract definition. */
    public Instrument2 createInstrument(Contract contract) {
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
        return instrument;
    }

    /** A new instrument of the contract definition, as createInstrument(Contract). */
    public Instrument2 create(Contract contract) {
        return createInstrument(contract);
    }

    /** A new combo instrument of the contract definition with its legs (none where null). */
    public Instrument2 create(Contract contract, OrderOptions legs) {
        Instrument2 instrument = createInstrument(contract);
        instrument.setComboInfo(legs);
        return instrument;
    }

    /** The session's instrument of the contract definition; made and kept when there is none yet. */
    public synchronized Instrument2 lookup(Contract contract) {
        Integer key = Integer.valueOf(contract.getConid());
        Instrument2 instrument = (Instrument2) byConid.get(key);
        if (instrument == null) {
            instrument = createInstrument(contract);
            byConid.put(key, instrument);
        }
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
        return new LinkedHashSet(byConid.values());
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
    public Instrument2 byId(int conid) {
        return getInstrument(conid);
    }

    /** The session's instrument of the contract id, as getInstrument(int). */
    public Instrument2 get(int conid) {
        return getInstrument(conid);
    }
}
