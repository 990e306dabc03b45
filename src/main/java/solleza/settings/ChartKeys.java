package solleza.settings;

public class ChartKeys {
}
