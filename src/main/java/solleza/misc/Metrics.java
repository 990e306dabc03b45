package solleza.misc;

/**
 * Statistics a chart data source may report about its data; sources without any report null.
 */
public interface Metrics {
}
