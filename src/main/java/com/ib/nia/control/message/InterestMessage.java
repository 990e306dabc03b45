/*
 * Pairs an interest curve with the RefData kind it is sent as; the superclass builds the recorded
 * line from the time, the sender name and the class name, then this content.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.nia.control.NamedComponent;
import com.ib.nia.refstore.RefData;

/** The interest rates of a currency, as default or custom reference data. */
public class InterestMessage extends ControlMessage {

    private static final long serialVersionUID = 1L;

    private final InterestCurve interest;
    private final RefData refData;

    public InterestMessage(long time, NamedComponent sender, InterestCurve interest, RefData refData) {
        super(time, sender);
        this.interest = interest;
        this.refData = refData;
    }

    public InterestCurve getInterest() {
        return interest;
    }

    public RefData getRefData() {
        return refData;
    }

    /**
     * Gives the kind, a space and the curve's text; a null field shows as "null" through string
     * concatenation.
     */
    protected String getContent() {
        return refData + " " + interest;
    }
}
