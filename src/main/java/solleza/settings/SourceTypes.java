package solleza.settings;

public class SourceTypes {
}
