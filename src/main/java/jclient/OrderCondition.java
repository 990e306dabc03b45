package jclient;

/**
 * A condition on an order, as an OrderFilter: whether an order meets it.
 */
public interface OrderCondition extends OrderFilter {
}
