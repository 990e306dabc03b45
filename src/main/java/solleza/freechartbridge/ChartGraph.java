package solleza.freechartbridge;

/**
 * A graph drawn on a chart, known by its name; the data cache knows it by its key.
 */
public interface ChartGraph extends ChartBridge {

    String getName();
}
