package cybezo.settings;

public class NotifyWindowsAction {
}
