package cybezo.settings;

public class ChartNameFilter {
}
