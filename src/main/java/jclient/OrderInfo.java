package jclient;

/**
 * An order as the trade service and its listeners hand it on: what it is placed for.
 */
public interface OrderInfo {

    /** The instrument the order trades. */
    Instrument2 getInstrument();
}
