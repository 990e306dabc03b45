package cybezo.settings;

public class RefreshWindowsAction {
}
