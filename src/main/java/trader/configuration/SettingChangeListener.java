package trader.configuration;

/**
 * Told when the settings that a view shows have changed.
 */
public interface SettingChangeListener {
    void settingsChanged();
}
