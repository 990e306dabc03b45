package solleza.indicator;

import belvalio.chart.TwsGraphSettings;

/**
 * An indicator as a graph uses it: the keys and names of its outputs. Indicator outputs are
 * known by cache keys made of the indicator class name and its variables joined by ':', its input
 * by its base key.
 */
public interface IndicatorSpec {

    /**
     * True for the name of an indicator output, or of an indicator's input (its base key), which
     * the indicator's algorithm is registered under.
     */
    static boolean isIndicator(String name) {
        return name != null && (name.indexOf(':') > 0 || name.startsWith(IndicatorFacade.BASE_PREFIX));
    }

    String[] getCacheKeys(TwsGraphSettings settings);

    String[] getDisplayNames(TwsGraphSettings settings);

    int getOutputCount();
}
