package solleza.freechartbridge;

public class IndicatorGraph {
}
