package cybezo.settings;

public class CommandPanel {
}
