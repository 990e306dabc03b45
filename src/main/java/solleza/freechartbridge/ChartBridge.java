package solleza.freechartbridge;

/**
 * A chart line as the data cache keeps it: known by its key.
 */
public interface ChartBridge {

    String getKey();
}
