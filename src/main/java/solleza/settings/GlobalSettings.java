package solleza.settings;

public class GlobalSettings {
}
