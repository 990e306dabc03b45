package jclient;

import jfix.InstrumentType;

/**
 * A lookup of the legs a combo symbol may have for one instrument type, made for an account: a
 * symbol lookup (see SymbolLookupRequest) that also names the account the legs are for.
 */
public class LegRequest extends SymbolLookupRequest {

    private String account;

    public LegRequest(String symbol, String exchange, InstrumentType type, int conid) {
        super(symbol, exchange, type, conid);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
