package solleza.settings;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import jclient.Instrument2;

import solleza.DataListener;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.freechartbridge.PlotProperties;
import solleza.update.BarUpdater;
import solleza.update.FiveSecBarUpdater;
import solleza.update.SeriesUpdater;
import solleza.update.TradesLineUpdate;

import solleza.HmdsDataManager;
import solleza.xml.QueryController;

/**
 * Where the values of a graph come from, and the series a graph of that source has. Series
 * names are the graph name followed by "_" and the source's series suffix; a source without
 * suffixes has one series named like the graph.
 */
public class SourceType implements PlotProperties
{
    /** Every source made; one read back from a saved chart stands for the source of its id. */
    private static final java.util.List ALL = new java.util.ArrayList();
    /** Stop level that trails the price. */
    public static final SourceType TRAILING_LEVEL = new SourceType(20, "TRAILING_LEVEL", null, 0);
    /** Fixed price level. */
    public static final SourceType FIXED_PRICE = new SourceType(21, "FIXED_PRICE", null, 0);
    /** Fixed level. */
    public static final SourceType FIXED_LEVEL = new SourceType(22, "FIXED_LEVEL", null, 0);
    public static final SourceType FIXED_LEVEL_SECONDARY = new SourceType(23, "FIXED_LEVEL_SECONDARY", null, 0);
    public static final SourceType FIXED_LEVEL_DEFAULT = new SourceType(24, "FIXED_LEVEL_DEFAULT", null, 0);

    static final int STATIC = 1;
    static final int BID_ASK = 2;
    static final int RATIO_FIXED = 4;
    static final int OPEN_CLOSE = 8;
    static final int STEPPED = 16;
    static final int BARS = 32;

    /** Not final: the id of a source read from xml names the source it stands for. */
    private int id;
    private final String key;
    private final String[] suffixes;
    private final int flags;

    SourceType(int id, String key, String[] suffixes, int flags)
    {
        this.id = id;
        this.key = key;
        this.suffixes = suffixes;
        this.flags = flags;
        ALL.add(this);
    }

    /** A source read from xml stands for the source of its id (those of SourceTypes too). */
    public Object readResolve()
    {
        if (SourceTypes.PRIMARY.id == id)
            return SourceTypes.PRIMARY;
        for (int i = 0; i < ALL.size(); i++) {
            if (((SourceType) ALL.get(i)).id == id)
                return ALL.get(i);
        }
        return this;
    }

    public int getId()
    {
        return id;
    }

    public String getKey()
    {
        return key;
    }

    /**
     * Values that do not change once loaded.
     */
    public boolean isStatic()
    {
        return (flags & STATIC) != 0;
    }

    public boolean isBidAsk()
    {
        return (flags & BID_ASK) != 0;
    }

    /**
     * Values kept at their own scale when compared with another graph.
     */
    public boolean isRatioFixed()
    {
        return (flags & RATIO_FIXED) != 0;
    }

    public boolean isOpenClose()
    {
        return (flags & OPEN_CLOSE) != 0;
    }

    /**
     * Values drawn as steps rather than slopes.
     */
    public boolean isStepped()
    {
        return (flags & STEPPED) != 0;
    }

    /**
     * One series with no suffix.
     */
    public boolean isPlain()
    {
        return suffixes == null;
    }

    /**
     * Bars rather than lines; bar sources need a bar size of their own.
     */
    public boolean isBars()
    {
        return (flags & BARS) != 0;
    }

    public int getSeriesCount(TwsGraphSettings gs)
    {
        return suffixes == null ? 1 : suffixes.length;
    }

    public int getOutputCount()
    {
        return suffixes == null ? 1 : suffixes.length;
    }

    /**
     * The series names of the graph, which its data is cached under.
     */
    public String[] getCacheKeys(TwsGraphSettings gs)
    {
        return getSeriesNames(gs, gs.getName());
    }

    /**
     * The names the data of the graph under the key is cached under: its series names.
     */
    public String[] getCacheNames(TwsGraphSettings gs, GraphKey key)
    {
        return getSeriesNames(gs, key == null ? gs.getName() : key.getName());
    }

    public String[] getDisplayNames(TwsGraphSettings gs)
    {
        return getDisplayNames(gs, gs.getName());
    }

    public String[] getSeriesNames(TwsGraphSettings gs, String name)
    {
        if (suffixes == null)
            return new String[] { name };
        String[] names = new String[suffixes.length];
        for (int i = 0; i < suffixes.length; i++)
            names[i] = name + ChartKeys.SEPARATOR + suffixes[i];
        return names;
    }

    /**
     * The names the graph's series are kept under in the chart's series map, first the main one;
     * the kind of data shown does not change them.
     */
    public String[] getFieldNames(TwsGraphSettings gs, BaseGraphSetting dataSetting)
    {
        return getSeriesNames(gs, gs.getName());
    }

    /**
     * The names shown for the series: like the series names.
     */
    public String[] getDisplayNames(TwsGraphSettings gs, String name)
    {
        return getSeriesNames(gs, name);
    }

    /**
     * True for the first series of the graph.
     */
    public boolean isMainSeries(TwsGraphSettings gs, String name)
    {
        return getSeriesNames(gs, gs.getName())[0].equals(name);
    }

    /**
     * Bar sources need a regular bar size; line sources take any, and an automatic time step
     * fits only lines.
     */
    public boolean accepts(Filter barSize, TimeStep timeStep)
    {
        if (!isBars())
            return true;
        return barSize != null && !barSize.isCustom() && (timeStep == null || !timeStep.isAuto());
    }

    /**
     * The updater of a graph's bars: five-second bars drive live bar sources, the timer the
     * others. Bid/ask sources update the bid/ask series.
     */
    public BarUpdater createBarUpdater(DataListener listener, Instrument2 contract, HighLowDataSeries series,
            HighLowDataSeriesBidAsk bidAskSeries, boolean smartMode, ChartSeries smartSeries, long interval)
    {
        HighLowDataSeries target = isBidAsk() ? bidAskSeries : series;
        ChartSeries line = smartMode ? smartSeries : null;
        if (isBars() && !isStatic())
            return new FiveSecBarUpdater(listener, target, line, interval);
        return new BarUpdater(listener, target, line, interval);
    }

    /**
     * The updater of a graph's lines from the contract's live prices: the trades line, with the
     * smart series taking the volume in smart mode. Static sources get none.
     */
    public SeriesUpdater createUpdater(DataListener listener, Instrument2 contract, ChartSeries[] series,
            boolean smartMode, ChartSeries smartSeries)
    {
        if (isStatic())
            return null;
        return new TradesLineUpdate(listener, contract.getContract(), series[0], smartMode, smartSeries);
    }

    public QueryController createQueryController(HmdsDataManager manager, TwsGraphSettings gs)
    {
        return new QueryController(manager.getId() + ChartKeys.SEPARATOR + key + ChartKeys.SEPARATOR + gs.getName());
    }

    @Override
    public String toString()
    {
        return key;
    }
}
