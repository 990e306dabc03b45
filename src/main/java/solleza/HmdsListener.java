package solleza;

/**
 * Marks a chart view that shows historical market data; the data managers find their views
 * by this type.
 */
public interface HmdsListener {
}
