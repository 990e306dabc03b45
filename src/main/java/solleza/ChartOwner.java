package solleza;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import belvalio.chart.TwsGraphSettings;

import solleza.xml.ChartRenderer;
import solleza.xml.Query;
import solleza.xml.QueryBuilder;
import solleza.xml.QueryReply;

/**
 * Keeps the pending historical data queries of one chart. Each graph query is built into
 * queries that wait in the outgoing list until the transport takes them; a graph stays pending
 * until its reply or error comes back. When the last pending graph returns, the chart is told
 * that all queries ended.
 */
public class ChartOwner
{
    private static final QueryBuilder BUILDER = new QueryBuilder(1);

    private final TradingChartContext context;
    private final QueryHandler parent;
    /** The chart data the queries are for. */
    protected final HmdsDataManager chartModel;
    /** Key of the instrument the live bars of the chart come for. */
    protected String instrumentKey;
    private String requestKey;
    private String requestId;
    private int nextId = 1;
    /** Pending graphs by query id. */
    private final Map pending = new LinkedHashMap();
    private final List outgoing = new ArrayList();
    private boolean released;

    public ChartOwner(TradingChartContext context, QueryHandler parent, HmdsDataManager chartModel)
    {
        this.context = context;
        this.parent = parent;
        this.chartModel = chartModel;
    }

    public TradingChartContext getContext()
    {
        return context;
    }

    public QueryHandler getParent()
    {
        return parent;
    }

    public void setRequestKey(String requestKey)
    {
        this.requestKey = requestKey;
    }

    public String getRequestKey()
    {
        return requestKey;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public void setInstrumentKey(String instrumentKey)
    {
        this.instrumentKey = instrumentKey;
    }

    /**
     * Queries a graph over the chart's own range.
     */
    public void query(TwsGraphSettings gs)
    {
        startQuery(gs, new Vector(), null, null, 0L);
    }

    /**
     * Starts the queries of a graph from start to end, duration being the length of the
     * pre-query the graph's indicators need, 0 for none.
     */
    public void startQuery(TwsGraphSettings gs, Vector stillWaiting, Date start, Date end, long duration)
    {
        if (released)
            return;
        requestData(gs, stillWaiting, start, end, duration);
    }

    /**
     * How a graph's data is asked for; by default all of it is queried at once.
     */
    protected void requestData(TwsGraphSettings gs, Vector stillWaiting, Date start, Date end, long duration)
    {
        submitQuery(gs, stillWaiting, start, end, duration);
    }

    /**
     * Builds and queues the time series queries of a graph; it stays pending until replied.
     */
    protected void submitQuery(TwsGraphSettings gs, Vector stillWaiting, Date start, Date end, long duration)
    {
        queueQuery(gs, stillWaiting, null, start, duration, ChartRenderer.TIME_SERIES);
    }

    /**
     * Queues the queries of a graph made by the renderer, from start for duration milliseconds
     * or up to end. Each query is pending under its id and listed in stillWaiting.
     */
    protected synchronized void queueQuery(TwsGraphSettings gs, Vector stillWaiting, Date end, Date start, long duration, ChartRenderer renderer)
    {
        Date to = end;
        if (to == null && start != null && duration > 0L)
            to = new Date(start.getTime() + duration);
        Query request = BUILDER.createRequest(gs, describe(), nextId++);
        Vector queries = BUILDER.buildQueries(request, gs, null, start, to, false, 0L, 0L, renderer, false);
        for (Iterator it = queries.iterator(); it.hasNext();)
        {
            Query q = (Query)it.next();
            pending.put(q.getId(), gs);
            outgoing.add(q);
            if (stillWaiting != null)
                stillWaiting.add(q);
        }
        onWaitingChanged();
    }

    private String describe()
    {
        return requestKey != null ? requestKey : "chart" + (chartModel == null ? 0 : chartModel.getId());
    }

    /**
     * Hands the queued queries to the transport and empties the queue.
     */
    public synchronized List takeOutgoing()
    {
        List taken = new ArrayList(outgoing);
        outgoing.clear();
        return taken;
    }

    public synchronized boolean hasPendingQueries()
    {
        return !pending.isEmpty();
    }

    public synchronized int getPendingCount()
    {
        return pending.size();
    }

    public void onQueryReturned(QueryReply query)
    {
        complete(query.toString());
    }

    public void onQueryError(QueryReply query, String errorText)
    {
        complete(query.toString());
        if (chartModel != null)
            chartModel.onQueryError(null, errorText);
    }

    private void complete(String id)
    {
        boolean last;
        synchronized (this)
        {
            if (pending.remove(id) == null)
                return;
            last = pending.isEmpty();
        }
        onWaitingChanged();
        if (last)
            onEndAllPendingQuery();
    }

    /**
     * Called whenever the pending queries change.
     */
    protected void onWaitingChanged()
    {
    }

    /**
     * Called when the last pending query returned.
     */
    public void onEndAllPendingQuery()
    {
        finishQuery();
    }

    /**
     * Tells the chart that its queries ended.
     */
    public void finishQuery()
    {
        if (chartModel != null)
            chartModel.endQueries();
    }

    /**
     * Drops the pending queries of the named graph.
     */
    public synchronized void cancel(String name)
    {
        for (Iterator it = pending.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry)it.next();
            TwsGraphSettings gs = (TwsGraphSettings)e.getValue();
            if (gs != null && name != null && name.equals(gs.getName()))
                it.remove();
        }
    }

    /**
     * A series came in; the parent handler hears of the progress.
     */
    public void onSeriesReady()
    {
        if (parent != null)
            parent.onProgress(hasPendingQueries() ? 50 : 100);
    }

    /**
     * Drops everything pending and queued.
     */
    public synchronized void clear()
    {
        pending.clear();
        outgoing.clear();
    }

    /**
     * Asks the context for fresh data.
     */
    public void refresh()
    {
        if (context != null)
            context.refresh();
    }

    /**
     * After a reconnect, queries all graphs of the chart again.
     */
    public void resubscribe()
    {
        released = false;
        clear();
        if (chartModel != null)
            chartModel.refresh(false);
    }

    /**
     * Stops for good: nothing is queried any more.
     */
    public void release()
    {
        released = true;
        clear();
    }

    public boolean isReleased()
    {
        return released;
    }
}
