package cybezo.settings;

/**
 * A read-only pass over the chart line colors of a ChartColorMgr.
 */
public interface ColorView extends ColorIterator {

    /**
     * Number of colors in the view.
     */
    int size();
}
