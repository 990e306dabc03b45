package solleza.settings;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.ChartUpdater;
import solleza.update.DataSourceUpdater;
import solleza.update.HighLowLineUpdate;
import solleza.update.HighLowUpdater;
import solleza.update.TradesLineUpdate;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

/**
 * Prices of one kind, such as trades or midpoints: the query asks for that data, bars come from
 * the live bars of this kind, and the line is the trades line or the bid/ask midpoint.
 */
class PriceSetting extends BaseGraphSetting
{
    /** Not final: a kind written to xml is read back by its id (see readResolve). */
    private int id;
    private final String name;
    private final String data;
    private final boolean midpoint;

    PriceSetting(int id, String name, String data, boolean midpoint)
    {
        this.id = id;
        this.name = name;
        this.data = data;
        this.midpoint = midpoint;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String labelFor(String s)
    {
        return s + " " + Language.get(data);
    }

    @Override
    public String fullLabelFor(String s)
    {
        // The untranslated data name, which matchesName looks for.
        return s + " " + data;
    }

    @Override
    public void configureQuery(Query query, Filter filter)
    {
        query.setData(data);
    }

    @Override
    public boolean matchesName(String s)
    {
        return s.endsWith(" " + data);
    }

    @Override
    public boolean isSeriesBased()
    {
        return false;
    }

    /**
     * Midpoints have no volume to show beside them.
     */
    @Override
    public boolean supportsVolume()
    {
        return !midpoint;
    }

    @Override
    public String toString()
    {
        return Language.get(data);
    }

    @Override
    public ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l)
    {
        return new HighLowUpdater(hmdssession, instrument2, highlowdataseries, chartseries, getId());
    }

    /**
     * Midpoints are drawn from the bid and ask, trades from the trades line; flag makes the
     * trades line also feed the given series.
     */
    @Override
    public DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries)
    {
        if (midpoint)
            return new HighLowLineUpdate(hmdssession, instrument2.getContract(), achartseries[0]);
        return new TradesLineUpdate(hmdssession, instrument2.getContract(), achartseries[0], flag, chartseries);
    }
}
