package solleza.settings;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.ChartUpdater;
import solleza.update.DataSourceUpdater;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

/**
 * The history of a figure of the options of the chart's contract (their implied volatility, open
 * interest or volume), one value a bar over the chart's period and bar size: the query asks for
 * the kind's data, and the answer's bars carry the values.
 */
class OptionHistorySetting extends BaseGraphSetting
{
    /** Not final: a kind written to xml is read back by its id (see readResolve). */
    private int id;
    /** The untranslated label, such as "Option_Volume", which matchesName looks for. */
    private final String key;
    private final String data;

    OptionHistorySetting(int id, String key, String data)
    {
        this.id = id;
        this.key = key;
        this.data = data;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return key.toUpperCase();
    }

    @Override
    public String labelFor(String s)
    {
        return s + " " + Language.get(key);
    }

    @Override
    public String fullLabelFor(String s)
    {
        return s + " " + key;
    }

    @Override
    public void configureQuery(Query query, Filter filter)
    {
        query.setData(data);
    }

    @Override
    public boolean matchesName(String s)
    {
        return s.endsWith(key);
    }

    @Override
    public String toString()
    {
        return Language.get(key);
    }

    @Override
    public boolean isSeriesBased()
    {
        return true;
    }

    /** The chart draws the kind from its query's answer alone; it asks the kind for no updater. */
    @Override
    public ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l)
    {
        return null;
    }

    @Override
    public DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries)
    {
        return null;
    }
}
