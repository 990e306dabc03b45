package jclient;

/**
 * Listens to the orders of the session, as an OrderListener: each change of an order, with or
 * without a flag that tells a new or a slow (recovered) update, and the end of a batch of
 * changes.
 */
public interface QsListener extends OrderListener {
}
