package solleza.indicator;

import belvalio.chart.TwsGraphSettings;

/**
 * An indicator as a graph uses it: the keys and names of its outputs. Indicator outputs are
 * known by cache keys made of the indicator class name and its variables joined by ':'.
 */
public interface IndicatorSpec {

    /**
     * True for the name of an indicator output.
     */
    static boolean isIndicator(String name) {
        return name != null && name.indexOf(':') > 0;
    }

    String[] getCacheKeys(TwsGraphSettings settings);

    String[] getDisplayNames(TwsGraphSettings settings);

    int getOutputCount();
}
