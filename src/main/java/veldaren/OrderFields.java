package veldaren;

/**
 * Where an order form takes its quantity from.
 */
public interface OrderFields {
    /** The quantity the form holds. */
    int getQuantity();
}
