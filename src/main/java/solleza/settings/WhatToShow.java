package solleza.settings;

import belvalio.chart.TwsGraphSettings;

/**
 * A choice of what a graph shows, as the graph settings dialog offers it.
 */
public interface WhatToShow
{
    /**
     * True when volume can be shown with it.
     */
    boolean supportsVolume();

    /**
     * The names the graph's series are shown under, for the graph key name.
     */
    String[] graphNames(TwsGraphSettings settings, String name);

    /**
     * The names the graph's series are kept under in the chart, in step with graphNames.
     */
    String[] graphIds(TwsGraphSettings settings, String name);

    /**
     * The key of the series whose volume is shown with the graph of the given key name.
     */
    String volumeKey(String name);
}
