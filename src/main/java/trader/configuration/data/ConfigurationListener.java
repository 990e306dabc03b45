package trader.configuration.data;

/**
 * Told by a configuration, on the event thread, after its sections have changed.
 */
public interface ConfigurationListener {
    void configurationChanged(AbstractConfiguration configuration);
}
