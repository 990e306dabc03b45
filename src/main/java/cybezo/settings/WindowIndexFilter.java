package cybezo.settings;

public class WindowIndexFilter {
}
