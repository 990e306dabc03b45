package jextend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import solleza.BaseQueryHandler;
import solleza.DataListener;

/**
 * The data listener of a chart that an extension opens: it keeps what the chart's queries
 * reported (the series ready, the graphs done or failed, the messages) for the extension to
 * read. Chart data managers handle the series of such charts in a mode of their own.
 */
public class ExtensionDataListener extends BaseQueryHandler implements DataListener {
    private final Set readySeries = new LinkedHashSet();
    private final Set completedGraphs = new LinkedHashSet();
    private final Set failedGraphs = new LinkedHashSet();
    private final List messages = new ArrayList();
    private boolean allQueriesEnded;

    public synchronized void onSeriesReady(String name) {
        readySeries.add(name);
    }

    public synchronized void onComplete(String graph) {
        completedGraphs.add(graph);
    }

    @Override
    public synchronized void onEndAllQuery() {
        allQueriesEnded = true;
    }

    public synchronized void onQueryError(String graph) {
        failedGraphs.add(graph);
    }

    public synchronized void onMessage(String message, String graph) {
        messages.add(graph == null ? message : graph + ": " + message);
    }

    /** The chart starts over: what was reported before no longer holds. */
    public synchronized void onChartReset() {
        readySeries.clear();
        completedGraphs.clear();
        failedGraphs.clear();
        messages.clear();
        allQueriesEnded = false;
    }

    public synchronized boolean isSeriesReady(String name) {
        return readySeries.contains(name);
    }

    public synchronized boolean isGraphComplete(String graph) {
        return completedGraphs.contains(graph);
    }

    public synchronized boolean isFailed(String graph) {
        return failedGraphs.contains(graph);
    }

    /** True once every query has ended and none failed. */
    public synchronized boolean isComplete() {
        return allQueriesEnded && failedGraphs.isEmpty();
    }

    public synchronized List getMessages() {
        return new ArrayList(messages);
    }
}
