package jclient;

/**
 * Something shown for an order that follows the order it is set to, such as a column header.
 */
public interface OrderFilterTarget {

    void applyFilter(Order order);
}
