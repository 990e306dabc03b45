package cybezo.settings;

public class NamedWindowAction {
}
