package cybezo.settings;

public class ApplySettingsAction {
}
