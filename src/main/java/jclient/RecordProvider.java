package jclient;

import elrelin.Contract;

import jclient.record.RecordListener;

/**
 * Gives the instrument records of the session: a record is made from a contract definition, or
 * asked for by symbol and exchange, when the listener gets it once its definition has come.
 */
public class RecordProvider {

    private final AppContext context;

    public RecordProvider(AppContext context) {
        this.context = context;
    }

    /**
     * Asks for the definition of the symbol on the exchange. When subscribe is set, the tag
     * (the name of the requester) is attached to the record so its market data stays subscribed.
     */
    public void requestRecord(String symbol, String exchange, boolean subscribe, String tag,
        RecordListener listener) {
        context.getSecDefProcessor().requestSecDefByStrings(symbol, exchange, null,
            new RecordRequest(this, symbol, subscribe ? tag : null, listener));
    }

    /** The record of the contract definition: the session's instrument of it, whose market data the session requests. */
    public Instrument2 getRecord(Contract contract) {
        return context.getInstrumentFactory().lookup(contract);
    }
}
