/*
 * Describes the historical-volatility chart kind, a VariantGraphSetting whose constructor flag
 * picks one of two variants. It requests "HistVol" data at a "1d" interval. Because it reports
 * itself as historical, the base class treats it as not refreshable. Its chart updater is a
 * HistoricalVolatilityUpdater on the high/low series, and a MaxSeriesUpdater takes all the passed
 * chart series.
 */
package solleza.settings;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.ChartUpdater;
import solleza.update.DataSourceUpdater;
import solleza.update.HistoricalVolatilityUpdater;
import solleza.update.MaxSeriesUpdater;
import solleza.update.StopState;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

class HistoricalVolatilitySetting extends VariantGraphSetting
{

    private HistoricalVolatilitySetting(boolean flag)
    {
        // A true flag gives 5 as the first argument and a false one gives 9. The flag itself is
        // passed on unchanged, and the third argument is null in both cases.
        super(flag ? 5 : 9, flag, null);
    }

    HistoricalVolatilitySetting(boolean flag, Allocatable allocatable)
    {
        this(flag);
    }

    @Override
    public String getName()
    {
        return "HISTORICAL_VOLATILITY";
    }

    @Override
    public String labelFor(String s)
    {
        return (new StringBuilder()).append(s).append(" ").append(Language.get("Historical_Volatility")).toString();
    }

    @Override
    public String fullLabelFor(String s)
    {
        return (new StringBuilder()).append(s).append(" ").append("Historical_Volatility").toString();
    }

    @Override
    public void configureQuery(Query query, Filter filter)
    {
        query.setData("HistVol");
    }

    public TimePeriod[] periodsFor(boolean flag)
    {
        // The flag goes straight to TimePeriods.listFor, which returns a whole list, whereas the
        // base periodFor picks a single period.
        return TimePeriods.listFor(flag);
    }

    @Override
    public boolean matchesName(String s)
    {
        // Matches the fixed suffix that fullLabelFor appends, not the localized one that labelFor
        // appends.
        return s.endsWith("Historical_Volatility");
    }

    @Override
    public String toString()
    {
        return Language.get("Historical_Volatility");
    }

    @Override
    public boolean isHistorical()
    {
        return true;
    }

    @Override
    public String getQueryInterval()
    {
        return "1d";
    }

    @Override
    public String displayName()
    {
        return Language.get("Volatility");
    }

    @Override
    public DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries)
    {
        return new MaxSeriesUpdater(hmdssession, instrument2.getContract(), achartseries);
    }

    @Override
    public ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l)
    {
        // Passes the flag and the chart series through, always with StopState.STRATEGY_TRADE_HIGH.
        return new HistoricalVolatilityUpdater(hmdssession, instrument2, highlowdataseries, flag, chartseries, StopState.STRATEGY_TRADE_HIGH);
    }

}
