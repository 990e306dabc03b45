package solleza.settings;

public class ShowOptions {
}
