package solleza.settings;

public class SettingsChange {
}
