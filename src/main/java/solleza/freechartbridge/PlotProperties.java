package solleza.freechartbridge;

public class PlotProperties {
}
