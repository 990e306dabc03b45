package belvalio;

/**
 * A component that keeps part of its state in the settings: it writes it there on saveSettings
 * and takes it back on loadSettings.
 */
public interface ISettingsAware {
    void saveSettings();

    void loadSettings();
}
