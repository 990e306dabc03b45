package trader.configuration.data;

/**
 * Told when the configuration data of a window has changed.
 */
public interface ConfigListener {
    void configurationChanged();
}
