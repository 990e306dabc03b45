package jclient;

/**
 * Handles "interesting" (subject to implementor) item.
 */
public interface ItemHandler extends trader.common.factory.Listener {
    
    /**
     * Handle an item.
     * @param item item to handle.
     */
    public void handle(Instrument2 item);
}
