package solleza.freechartbridge;

import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorGraphSettings;

/**
 * An indicator drawn on a chart: the settings of the indicator's graph and how its line is
 * drawn.
 */
public interface IndicatorGraph {

    TwsGraphSettings getIndicator();

    TwsIndicatorGraphSettings getSettings();
}
