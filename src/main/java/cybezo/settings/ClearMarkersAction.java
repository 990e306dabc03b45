package cybezo.settings;

public class ClearMarkersAction {
}
