package solleza.settings;

public class MenuConfig {
}
