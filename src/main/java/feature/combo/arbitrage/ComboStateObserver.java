package feature.combo.arbitrage;

/**
 * Told when the combo strategy changes between creating an order and creating a ticket.
 */
public interface ComboStateObserver {

    /**
     * ticket is true when the order button creates a ticket.
     */
    public void onStateChanged(boolean ticket);
}
