/*
 * Pairs a dividend with the RefData kind it is sent as; the recorded line of the message ends with
 * the kind, a space, then the dividend's text.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.dividend.Dividend;
import com.ib.nia.control.NamedComponent;
import com.ib.nia.refstore.RefData;

/** A dividend of a contract, as default or custom reference data. */
public class DividendMessage extends ControlMessage {

    private static final long serialVersionUID = 1L;

    private final Dividend dividend;
    private final RefData refData;

    public DividendMessage(long time, NamedComponent sender, Dividend dividend, RefData refData) {
        super(time, sender);
        this.dividend = dividend;
        this.refData = refData;
    }

    public Dividend getDividend() {
        return dividend;
    }

    public RefData getRefData() {
        return refData;
    }

    /**
     * The kind comes first, as in InterestMessage and QuoteMessage.
     */
    protected String getContent() {
        return refData + " " + dividend;
    }
}
