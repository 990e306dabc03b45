package jclient;

/**
 * The session's options for the rows it shows: whether executions take the price updates of
 * their contracts (an execution marked last never does).
 */
public class ClientOptions {

    private volatile boolean priceUpdateEnabled = true;

    public boolean isPriceUpdateEnabled() {
        return priceUpdateEnabled;
    }

    public void setPriceUpdateEnabled(boolean enabled) {
        priceUpdateEnabled = enabled;
    }
}
