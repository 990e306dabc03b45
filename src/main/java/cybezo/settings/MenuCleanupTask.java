package cybezo.settings;

public class MenuCleanupTask {
}
