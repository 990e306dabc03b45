package syvivio;

/**
 * Where an order attribute is shown and edited (ticket, row, dialog). Attributes decide from it
 * whether they apply.
 */
public interface OrderContext {
}
