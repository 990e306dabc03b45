package cybezo.settings;

public class FeatureSelectorPanel {
}
