package jclient;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

/**
 * A security definition request for a symbol of one source feed: the symbol and instrument type
 * to look up, with the feed's label as the exchange. The contract id is 0 when the contract is
 * looked up by its symbol alone.
 */
public class SymbolLookupRequest extends FundUpdateRequest {

    private final int conid;

    public SymbolLookupRequest(String symbol, String source, InstrumentType type, int conid) {
        setSymbol(symbol);
        setExchange(source);
        setInstrumentType(type);
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }
}
