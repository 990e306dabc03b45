package solleza.freechartbridge;

/**
 * A graph drawn on a chart, known by its name.
 */
public interface ChartGraph {

    String getName();
}
