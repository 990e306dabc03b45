package solleza.settings;

/**
 * A choice of what a graph shows, as the graph settings dialog offers it.
 */
public interface WhatToShow
{
    /**
     * True when volume can be shown with it.
     */
    boolean supportsVolume();
}
