package cybezo.settings;

public class WindowEqualsFilter {
}
