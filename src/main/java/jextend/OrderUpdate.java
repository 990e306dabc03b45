package jextend;

/**
 * An update of an order as the order event handlers of extensions receive it.
 */
public interface OrderUpdate {
}
