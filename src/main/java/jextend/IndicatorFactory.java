package jextend;

/**
 * Creates the indicators of an extension from the chart data managers it is given, by the
 * managers' ids.
 */
public interface IndicatorFactory {
    /** Forgets the manager of the id; its indicators get no more data. */
    void removeManager(int id);
}
