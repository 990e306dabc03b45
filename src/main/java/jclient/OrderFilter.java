package jclient;

/**
 * Picks the orders a view shows.
 */
public interface OrderFilter {

    boolean matches(Order order);
}
