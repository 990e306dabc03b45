package solleza.settings;

public class SourceType {
}
