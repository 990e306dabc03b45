package jclient;

import jfix.ConidExchangePair;

/**
 * The hash key of a contract: two instruments of the same contract (same contract id and
 * exchange) give equal keys, so maps and sets of contracts are keyed by it.
 */
public class ContractKey extends ConidExchangePair {

    private static final long serialVersionUID = 1L;

    public ContractKey(int conid, String exchange) {
        super(conid, exchange);
    }

    public ContractKey(Instrument2 instrument) {
        super(instrument);
    }

    /** The contract id of the key. */
    public int getId() {
        return getConid();
    }
}
