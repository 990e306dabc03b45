package solleza.misc;

/**
 * A chart that instruments can be dropped on: they are added to its graphs or replace them.
 */
public interface ChartData {

    void add(Object selection);

    void replace(Object selection);
}
