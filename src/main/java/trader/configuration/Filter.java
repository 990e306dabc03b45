package trader.configuration;

/**
 * Told by the settings after they have changed.
 */
public interface Filter {
    void settingsChanged();
}
