package jclient;

/**
 * Marks a user of an instrument's data. While an insert listener is attached to an instrument
 * (Instrument2.addInsertListener), the instrument counts as in use and its data stays subscribed;
 * it is detached when the user is done.
 */
public interface InsertListener {
}
