package jclient;

import feature.rss.Link;

/**
 * The reference to a contract that a selected row carries: the contract id, and the link to the
 * last news item that arrived with the contract's market data.
 */
public class ContractRef {

    private final Instrument2 instrument;

    public ContractRef(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /** The contract id. */
    public int getId() {
        return instrument.getConId();
    }

    /** The contract's last news item; NewsUtils.openLink opens it when it is valid. */
    public Link getUrl() {
        return instrument.getContract().getLastNews();
    }
}
