package trader.order;

/**
 * What an order that the blotter routes again goes out with besides its fields: the note that
 * travels with it.
 */
public interface RouteOptions {

    /** The note sent with the order; empty for none. */
    String getNote();
}
