package solleza;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.Filter;
import solleza.xml.QueryType;
import solleza.xml.Query;
import solleza.xml.QueryBuilder;
import solleza.xml.QueryError;
import solleza.xml.QueryReply;
import solleza.xml.RequestKey;
import solleza.xml.ResultSet;

import jclient.AppContext;

/**
 * Keeps the pending historical data queries of one chart. Each graph query is built into
 * queries that are collected in a batch; sendQueries moves the batch to the outgoing list, where
 * they wait until the transport takes them, and a graph stays pending from then until its reply
 * or error comes back. When the last pending graph returns, the chart is told
 * that all queries ended.
 */
public class ChartOwner
{
    private static final QueryBuilder BUILDER = new QueryBuilder(1);

    /** The context the chart's data comes through. */
    protected final TradingChartContext dataContext;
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
    /** Graphs of the queries that returned, by query id, while their answers go on (live bars). */
    private final Map returned = new LinkedHashMap();
    /** Graphs of the queries built into a batch and not sent yet, by query id. */
    private final Map queued = new LinkedHashMap();
    /** The queries of the queued graphs, by query id, until start sends them. */
    private final Map queuedQueries = new LinkedHashMap();
    private final List outgoing = new ArrayList();
    /** Ids of the queries for the second series of a graph's pair: the ask of a bid/ask graph. */
    private final Set alternates = new HashSet();
    private boolean released;
    /** Set while the server connection is down; the pending queries wait for resubscribe. */
    private boolean disconnected;

    public ChartOwner(TradingChartContext context, QueryHandler parent, HmdsDataManager chartModel)
    {
        this.dataContext = context;
        this.parent = parent;
        this.chartModel = chartModel;
        if (parent instanceof ChartContext)
            ((ChartContext)parent).setQueries(this);
    }

    public TradingChartContext getContext()
    {
        return dataContext;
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
     * pre-query the graph's indicators need, 0 for none; the batch they are collected in is sent.
     */
    public void startQuery(TwsGraphSettings gs, Vector stillWaiting, Date start, Date end, long duration)
    {
        if (released)
            return;
        requestData(gs, stillWaiting, start, end, duration);
        sendQueries(stillWaiting);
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
        queueQuery(gs, stillWaiting, end, start, duration, QueryType.TIME_SERIES);
    }

    /**
     * Queues the queries of a graph made by the renderer, from start for duration milliseconds
     * or up to end. Each query is listed in stillWaiting until sendQueries sends the batch;
     * without a batch it is sent at once.
     */
    protected synchronized void queueQuery(TwsGraphSettings gs, Vector stillWaiting, Date end, Date start, long duration, QueryType renderer)
    {
        Date to = end;
        if (to == null && start != null && duration > 0L)
            to = new Date(start.getTime() + duration);
        Query request = BUILDER.createRequest(gs, describe(), nextId++);
        Vector queries = BUILDER.buildQueries(request, gs, chartModel == null ? null : chartModel.getChartSettings(), start, to, false, 0L, 0L, renderer, false);
        if (gs.isBidAskBased())
        {
            // The second series of the pair (the ask) has a query of its own.
            Query alternate = BUILDER.createRequest(gs, describe(), nextId++);
            gs.getBaseSetting().configureAltQuery(alternate, (Filter)gs.getGranularity());
            Vector more = BUILDER.buildQueries(alternate, gs, chartModel == null ? null : chartModel.getChartSettings(), start, to, false, 0L, 0L, renderer, false);
            for (Iterator it = more.iterator(); it.hasNext();)
                alternates.add(((Query)it.next()).getId());
            queries.addAll(more);
        }
        for (Iterator it = queries.iterator(); it.hasNext();)
        {
            Query q = (Query)it.next();
            if (stillWaiting != null)
            {
                queued.put(q.getId(), gs);
                queuedQueries.put(q.getId(), q);
                stillWaiting.add(q);
            }
            else
            {
                pending.put(q.getId(), gs);
                outgoing.add(q);
            }
        }
        onWaitingChanged();
        if (stillWaiting == null)
            transmit();
    }

    /**
     * Sends a batch of queued queries at once: each becomes pending and goes to the outgoing
     * list. Queries taken out of the batch before, or sent already, are not sent.
     */
    public void sendQueries(Vector batch)
    {
        synchronized (this)
        {
            for (Iterator it = batch.iterator(); it.hasNext();)
            {
                Query q = (Query)it.next();
                if (!queued.containsKey(q.getId()))
                    continue;
                queuedQueries.remove(q.getId());
                pending.put(q.getId(), queued.remove(q.getId()));
                outgoing.add(q);
            }
        }
        onWaitingChanged();
        transmit();
    }

    /**
     * Hands the outgoing queries to the session's connection, as one batch of history queries
     * ('W'); the parent handler is registered for their answers under the chart's key first.
     * Without a connection they stay outgoing.
     */
    protected void transmit()
    {
        AppContext client = dataContext == null ? null : dataContext.getClient();
        if (client == null)
            return;
        if (parent != null)
            client.getResponseRouter().register(describe(), parent, null);
        if (!client.isConnected())
            return;
        List batch = takeOutgoing();
        if (!batch.isEmpty())
            client.send(batch, 'W', null);
    }

    /**
     * Sends every query queued for the chart; called once the chart is laid out.
     */
    public void start()
    {
        Vector batch;
        synchronized (this)
        {
            if (released)
                return;
            batch = new Vector(queuedQueries.values());
        }
        if (batch.isEmpty() && chartModel != null)
            queueGraphs(batch);
        sendQueries(batch);
    }

    /**
     * Queues the queries of every graph of the chart into the batch; an indicator's query asks
     * for the bars it is computed from.
     */
    private void queueGraphs(Vector batch)
    {
        TwsChartSettings settings = chartModel.getChartSettings();
        for (Iterator it = settings.getGraphKeys().iterator(); it.hasNext();)
        {
            TwsGraphSettings gs = settings.getGraph((GraphKey)it.next());
            if (gs != null)
                requestData(gs, batch, null, null, 0L);
        }
    }

    /**
     * Queries the primary graph for the bars from start to end (milliseconds), to fill the gap
     * left after a new trading day; the query is sent at once.
     */
    public void requestGap(long start, long end)
    {
        if (released || chartModel == null)
            return;
        TwsGraphSettings gs = chartModel.getChartSettings().getPrimaryGraph();
        if (gs != null)
            queueQuery(gs, null, new Date(end), new Date(start), 0L, QueryType.TIME_SERIES);
    }

    /**
     * Takes the data cached under the name instead of querying it: the chart's series of that
     * name are ready.
     */
    protected void loadCached(String name)
    {
        if (chartModel != null)
            chartModel.addSeries(name);
    }

    /**
     * Takes the data cached under the key's name.
     */
    protected void loadCached(GraphKey key)
    {
        loadCached(key.getName());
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
        if (disconnected)
            return new ArrayList();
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

    /**
     * An answer to one of the chart's queries: its bars go to the graph's series; the last answer
     * of the query returns it. A query that returned stays live: the bars the server sends for it
     * later (the current bar) go to the series too. Answers of queries dropped are dropped.
     */
    public void onResultSet(RequestKey request, ResultSet resultSet)
    {
        TwsGraphSettings gs;
        boolean live;
        synchronized (this)
        {
            gs = (TwsGraphSettings)pending.get(request.toString());
            live = gs == null;
            if (live)
                gs = (TwsGraphSettings)returned.get(request.toString());
        }
        if (gs == null || chartModel == null)
            return;
        // An indicator's bars are its input, kept under the graph's name; the indicator waits for
        // them under its input's name.
        String name = gs.isIndicator() ? gs.getName() : gs.getSourceType().getSeriesNames(gs, gs.getName())[alternates.contains(request.toString()) ? 1 : 0];
        chartModel.onResultSet(name, resultSet);
        if (!live && (resultSet.isComplete() || resultSet.isLast()))
        {
            chartModel.addSeries(gs.isIndicator() ? gs.getIndicator().getInputName(gs) : name);
            onQueryReturned(new QueryReply(request.toString(), request.getQualifier()));
        }
    }

    public void onQueryReturned(QueryReply query)
    {
        complete(query.toString());
    }

    /**
     * A query of the chart failed: it returns, and the chart's data hears of the error for the
     * query's graph. Errors of queries no longer pending are dropped.
     */
    public void onQueryError(QueryReply query, String errorText)
    {
        TwsGraphSettings gs;
        synchronized (this)
        {
            gs = (TwsGraphSettings)pending.get(query.toString());
        }
        if (gs == null)
            return;
        complete(query.toString());
        if (chartModel != null)
            chartModel.onQueryError(new QueryError(query.toString(), 0, errorText), gs.getSourceType().getSeriesNames(gs, gs.getName())[alternates.contains(query.toString()) ? 1 : 0]);
    }

    private void complete(String id)
    {
        boolean last;
        synchronized (this)
        {
            Object gs = pending.remove(id);
            if (gs == null)
                return;
            returned.put(id, gs);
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
        if (chartModel != null)
            chartModel.postProcessEoq(true);
        else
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
     * Drops the pending, queued and live queries of the named graph.
     */
    public synchronized void cancel(String name)
    {
        boolean had = !pending.isEmpty();
        for (Iterator it = pending.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry)it.next();
            TwsGraphSettings gs = (TwsGraphSettings)e.getValue();
            if (gs != null && name != null && name.equals(gs.getName()))
                it.remove();
        }
        for (Iterator it = queued.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry)it.next();
            TwsGraphSettings gs = (TwsGraphSettings)e.getValue();
            if (gs != null && name != null && name.equals(gs.getName()))
            {
                queuedQueries.remove(e.getKey());
                it.remove();
            }
        }
        for (Iterator it = returned.values().iterator(); it.hasNext();)
        {
            TwsGraphSettings gs = (TwsGraphSettings)it.next();
            if (name != null && name.equals(gs.getName()))
                it.remove();
        }
        if (had && pending.isEmpty())
            onEndAllPendingQuery();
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
     * Drops everything pending, live and queued.
     */
    public synchronized void clear()
    {
        pending.clear();
        returned.clear();
        queued.clear();
        queuedQueries.clear();
        outgoing.clear();
    }

    /**
     * Drops the pending and queued queries before the chart is rebuilt.
     */
    public void reset()
    {
        clear();
    }

    /**
     * The server connection dropped: nothing is handed to the transport, and the pending queries
     * wait until resubscribe queries the chart again.
     */
    public synchronized void onDisconnected()
    {
        disconnected = true;
    }

    /**
     * Asks the context for fresh data.
     */
    public void refresh()
    {
        if (dataContext != null)
            dataContext.refresh();
    }

    /**
     * After a reconnect, queries all graphs of the chart again.
     */
    public void resubscribe()
    {
        released = false;
        synchronized (this)
        {
            disconnected = false;
        }
        clear();
        if (chartModel != null)
            chartModel.restart();
        start();
    }

    /**
     * Stops for good: nothing is queried any more.
     */
    public void release()
    {
        released = true;
        clear();
        AppContext client = dataContext == null ? null : dataContext.getClient();
        if (client != null)
            client.getResponseRouter().removeKey(describe());
    }

    public boolean isReleased()
    {
        return released;
    }
}
