package jclient;

import javax.swing.Timer;

import jfix.InstrumentType;

import jutils.TimeoutEvent;
import jutils.TimeoutListener;

/**
 * A request for quote (RFQ) of a product: the symbol, the type of the request and the details of
 * the option asked for (strike, expiry, leg ratio). Once sent it waits a limited time for the
 * answer; when the timer runs out (QuoteTimeoutHandler) the request has expired.
 */
public class QuoteRequest {

    private final int productId;
    private final String symbol;
    private final InstrumentType type;
    private final int quantity;
    private String ratio;
    private float strike;
    private String expiry;
    private String optionType;

    /** The timer of the wait for the answer, null while none runs. */
    Timer timer;

    private boolean expired;

    public QuoteRequest(int productId, String symbol, InstrumentType type, int quantity) {
        this.productId = productId;
        this.symbol = symbol;
        this.type = type;
        this.quantity = quantity;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setStrike(float strike) {
        this.strike = strike;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /** The right of the option asked for: "C" (call) or "P" (put). */
    public void setOptionType(String right) {
        this.optionType = right;
    }

    public String getOptionType() { return optionType; }

    public int getProductId() { return productId; }
    public String getSymbol() { return symbol; }
    public InstrumentType getType() { return type; }
    public int getQuantity() { return quantity; }
    public String getRatio() { return ratio; }
    public float getStrike() { return strike; }
    public String getExpiry() { return expiry; }

    /** Starts the wait for the answer: after the milliseconds given, the request expires. */
    public synchronized void startTimer(int millis) {
        stopTimer();
        expired = false;
        final TimeoutListener listener = new QuoteTimeoutHandler(this);
        timer = new Timer(millis, e -> listener.timedOut(new TimeoutEvent(this)));
        timer.setRepeats(false);
        timer.start();
    }

    /** The answer came: the wait ends. */
    public synchronized void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /** True once the wait for the answer ran out. */
    public boolean isExpired() {
        return expired;
    }

    /** The wait ran out without an answer. */
    void onTimeout() {
        expired = true;
    }

    public String toString() {
        return "RFQ " + symbol + " " + type + " " + quantity;
    }
}
