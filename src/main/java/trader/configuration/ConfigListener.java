package trader.configuration;

/**
 * Told when a configuration that it follows has changed.
 */
public interface ConfigListener {
    void onConfigChanged();
}
