/*
 * Pairs a quote, a ContractPrice with bid, ask and last, with the RefData kind it is sent as, for
 * the line the input recorder writes.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.NamedComponent;
import com.ib.nia.refstore.RefData;

/** A quote of a contract, as default or custom reference data. */
public class QuoteMessage extends ControlMessage {

    private static final long serialVersionUID = 1L;

    private final Quote quote;
    private final RefData refData;

    public QuoteMessage(long time, NamedComponent sender, Quote quote, RefData refData) {
        super(time, sender);
        this.quote = quote;
        this.refData = refData;
    }

    public Quote getQuote() {
        return quote;
    }

    public RefData getRefData() {
        return refData;
    }

    /**
     * The quote's text is its conid and prices, so a bid of 1.0, an ask of 1.2 and a last of 1.1
     * read "bid=1.0 ask=1.2 last=1.1" after the kind and the conid.
     */
    protected String getContent() {
        return refData + " " + quote;
    }
}
