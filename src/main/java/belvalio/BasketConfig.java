package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted configuration of the basket traders of a workspace, handed to each basket and index
 * trader when it is created: how the orders of a basket are placed.
 */
public class BasketConfig implements DontObfuscate {

    /**
     * The basket's orders go out when they are placed (a basket loaded sends its orders at once,
     * the connection flushed every 25); false keeps them waiting to be transmitted.
     */
    private boolean transmit = true;

    public boolean isTransmit() {
        return transmit;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }
}
