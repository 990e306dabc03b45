package solleza.freechartbridge;

/**
 * Selects the data a registered series takes; the series registry keeps it with the series and
 * reports it back with them.
 */
public interface Filter {
}
