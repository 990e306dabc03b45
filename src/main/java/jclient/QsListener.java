package jclient;

/**
 * Listens to the orders of the session: each change of an order, with or without a flag that
 * tells a new or a slow (recovered) update, and the end of a batch of changes.
 */
public interface QsListener {

    void onChange(Order order);

    void onChangeWithFlag(Order order, boolean flag);

    void onDone();
}
