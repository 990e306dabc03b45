package solleza.freechartbridge;

import solleza.indicator.IndicatorSpec;

/**
 * The spec of an indicator whose outputs go to a plot of their own.
 */
public interface PlotProperties extends IndicatorSpec {
}
