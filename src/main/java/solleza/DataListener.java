package solleza;

/**
 * Told by a chart data manager how its queries go: series ready, queries complete or failed,
 * messages, and resets of the chart. It owns the updates the manager runs for it.
 */
public interface DataListener extends MenuConfig {

    void onSeriesReady(String name);

    void onComplete(String graph);

    void onEndAllQuery();

    void onQueryError(String graph);

    void onMessage(String message, String graph);

    void onChartReset();
}
