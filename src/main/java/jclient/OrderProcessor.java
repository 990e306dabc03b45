package jclient;

/**
 * Does one step of a batch to each order a BatchRunner hands it.
 */
interface OrderProcessor {

    void process(Order order);
}
