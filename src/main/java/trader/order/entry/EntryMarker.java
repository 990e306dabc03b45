package trader.order.entry;

/**
 * Marker interface.
 */
public interface EntryMarker { }
