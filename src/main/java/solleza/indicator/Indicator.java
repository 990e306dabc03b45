package solleza.indicator;

/**
 * An indicator that a chart panel shows; the panel adds and removes it as a whole.
 */
public interface Indicator {
}
