package solleza.settings;

public class GraphStyle {
}
