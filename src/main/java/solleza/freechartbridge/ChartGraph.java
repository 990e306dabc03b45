package solleza.freechartbridge;

public class ChartGraph {
}
