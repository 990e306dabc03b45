package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.InstrumentType;
import trader.common.data.PositionCallback;

/**
 * The contract asked for by conid and type, once it arrives. Listeners added before it arrived
 * get it (or the reason it could not be had) when it does; later ones get it at once.
 */
public class ContractQuote {
    private final int conid;
    private final InstrumentType type;
    private final List listeners = new ArrayList();
    private Instrument2 contract;
    private String error;

    public ContractQuote(int conid, InstrumentType type) {
        this.conid = conid;
        this.type = type;
    }

    public int getConid() {
        return conid;
    }

    public InstrumentType getType() {
        return type;
    }

    /** The contract, null until it arrived. */
    public synchronized Instrument2 getContract() {
        return contract;
    }

    public void addListener(PositionCallback listener) {
        Instrument2 known;
        String failure;
        synchronized (this) {
            known = contract;
            failure = error;
            if (known == null && failure == null) {
                listeners.add(listener);
                return;
            }
        }
        if (known != null) {
            listener.onUnderlying(known);
        } else {
            listener.onError(failure);
        }
    }

    /** The contract arrived: every waiting listener gets it. */
    public void setContract(Instrument2 contract) {
        List waiting;
        synchronized (this) {
            this.contract = contract;
            this.error = null;
            waiting = new ArrayList(listeners);
            listeners.clear();
        }
        for (int i = 0; i < waiting.size(); i++) {
            ((PositionCallback) waiting.get(i)).onUnderlying(contract);
        }
    }

    /** The contract could not be had: every waiting listener is told why. */
    public void onError(String message) {
        List waiting;
        synchronized (this) {
            this.error = message;
            waiting = new ArrayList(listeners);
            listeners.clear();
        }
        for (int i = 0; i < waiting.size(); i++) {
            ((PositionCallback) waiting.get(i)).onError(message);
        }
    }
}
