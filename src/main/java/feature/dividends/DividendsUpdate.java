/*
 * Pairs a subscribed contract with its new dividend list for DividendsListener.onDividendChanged;
 * both references are stored as given and returned unchanged.
 */
package feature.dividends;

import jclient.Instrument2;

/**
 * The new dividends of a subscribed contract.
 */
public class DividendsUpdate {
    private final Instrument2 contract;
    private final DividendList dividends;

    public DividendsUpdate(Instrument2 contract, DividendList dividends) {
        this.contract = contract;
        this.dividends = dividends;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public DividendList getDividends() {
        return dividends;
    }
}
