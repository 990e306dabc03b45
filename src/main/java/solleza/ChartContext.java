package solleza;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import belvalio.chart.TwsChartSettings;

import jutils.AdjustmentSettings;
import jutils.ChartLog;
import jutils.ChartLogWriter;

import com.ib.chart.gui.ChartView;

import feature.algotrader.movingaverages.MovingAverageManager;

import solleza.misc.ChartInfo;
import solleza.xml.QueryError;
import solleza.xml.QueryReply;
import solleza.xml.RequestKey;
import solleza.xml.ResultSet;

/**
 * The owner of one chart's data: the handler of its queries and the listener of its data
 * manager. It keeps the chart's series model and the names of the series that are ready;
 * a finished query refreshes the chart and a reset of the chart data resets it.
 */
public class ChartContext extends BaseQueryHandler implements DataListener, QueryHandler
{
    private final Object owner;
    private final ChartModel model = new ChartModel();
    private final Set readySeries = new HashSet();
    private final Map requestedRanges = new HashMap();
    /** The queries of the chart, which the answers registered for this context go to. */
    private ChartOwner queries;

    public ChartContext(Object owner)
    {
        this.owner = owner;
    }

    public Object getOwner()
    {
        return owner;
    }

    public static ChartModel getModel(ChartContext context)
    {
        return context.model;
    }

    void setQueries(ChartOwner queries)
    {
        this.queries = queries;
    }

    /**
     * An answer to one of the chart's queries goes to the chart's queries, on the event thread,
     * which alone changes the chart's series and axes while it draws them.
     */
    @Override
    public void handleResultSet(final RequestKey request, final ResultSet resultSet)
    {
        if (queries != null)
            AdjustmentSettings.runLater(new Runnable()
            {
                public void run()
                {
                    queries.onResultSet(request, resultSet);
                }
            });
    }

    /**
     * An error of one of the chart's queries goes to the chart's queries.
     */
    @Override
    public void onQueryError(RequestKey request, QueryError error)
    {
        if (queries != null)
            queries.onQueryError(new QueryReply(request.toString(), request.getQualifier()), error.getMessage());
    }

    public DataListener getDataListener()
    {
        return this;
    }

    /**
     * Queries all data of the chart again; the base forgets the series that were ready.
     */
    public void reload()
    {
        synchronized (readySeries)
        {
            readySeries.clear();
        }
    }

    /**
     * Asks for the data of a series from start to end: the range is kept for the series and the
     * data reloaded.
     */
    public void request(String key, long start, long end)
    {
        synchronized (requestedRanges)
        {
            requestedRanges.put(key, new long[] { start, end });
        }
        reload();
    }

    /**
     * The last range asked for the series, as start and end, or null.
     */
    public long[] getRequestedRange(String key)
    {
        synchronized (requestedRanges)
        {
            long[] range = (long[])requestedRanges.get(key);
            return range == null ? null : range.clone();
        }
    }

    /**
     * Shows the chart's data anew; nothing to do for a context without a view.
     */
    public void refresh()
    {
    }

    /**
     * Forgets the series and their model.
     */
    @Override
    public void reset()
    {
        reload();
        model.clear();
    }

    /**
     * True when reload, refresh and reset only queue their work.
     */
    public boolean isDeferred()
    {
        return false;
    }

    /**
     * The settings of the chart, which its update timer takes the bar interval and update period from.
     */
    @Override
    public TwsChartSettings getSettings()
    {
        return model.getChartSettings();
    }

    public ChartInfo getChartInfo()
    {
        return new ChartInfo(String.valueOf(owner), null);
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    public boolean isSeriesReady(String name)
    {
        synchronized (readySeries)
        {
            return readySeries.contains(name);
        }
    }

    public void onSeriesReady(String name)
    {
        synchronized (readySeries)
        {
            readySeries.add(name);
        }
    }

    public void onComplete(String graph)
    {
        // The hidden chart of a moving average hands its finished data to its manager.
        if (owner instanceof MovingAverageManager)
            ((MovingAverageManager)owner).refresh(graph);
        refresh();
    }

    @Override
    public void onEndAllQuery()
    {
        refresh();
    }

    /**
     * A query of the graph failed: the chart this context owns the data of hears that the query
     * ended.
     */
    public void onQueryError(final String graph)
    {
        ChartLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this, new Object[] { "Query failed", graph });
        if (owner instanceof ChartView)
            AdjustmentSettings.runLater(new Runnable()
            {
                public void run()
                {
                    ((ChartView)owner).onQueryComplete(graph);
                }
            });
    }

    public void onMessage(String message, String graph)
    {
        ChartLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.INFO, this, new Object[] { graph, message });
    }

    public void onChartReset()
    {
        reset();
    }
}
