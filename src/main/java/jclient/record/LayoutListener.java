package jclient.record;

/**
 * Told when a ChartState took on new handlers.
 */
public interface LayoutListener
{
    void onLayoutChanged(ChartState state);
}
