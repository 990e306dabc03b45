package jclient;

import jfix.InstrumentType;

/**
 * Receives the contracts that a page action visits: each contract id with its instrument type.
 */
public interface UpdateMode {

    void onExchangeId(int contractId, InstrumentType type);
}
