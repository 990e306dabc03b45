package trader.configuration;

/**
 * Told when the configuration of a window has changed, so that the window shows it.
 */
public interface ConfigurationListener {
    void onConfigChanged();
}
