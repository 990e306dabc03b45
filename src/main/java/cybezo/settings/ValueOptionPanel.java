package cybezo.settings;

public class ValueOptionPanel {
}
