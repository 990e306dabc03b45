package trader.order;

/**
 * The preset that an inbound order was made with, handed on with the order.
 */
public interface PresetHandler {
}
