/*
 * Describes the arbitrage-meter chart kind with id 15. It requests "Prem" data and feeds live
 * trades into its series through a TradeUpdater built by createSourceUpdater. It is drawn both as
 * an overlay and in a separate pane, and counts as series-based and volume-based.
 */
package solleza.settings;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.ChartUpdater;
import solleza.update.DataSourceUpdater;
import solleza.update.TradeUpdater;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

class ArbitrageMeterSetting extends BaseGraphSetting
{

    private ArbitrageMeterSetting()
    {
    }

    ArbitrageMeterSetting(Allocatable allocatable)
    {
        this();
    }

    @Override
    public int getId()
    {
        return 15;
    }

    @Override
    public String getName()
    {
        return "Arbitrage Meter";
    }

    @Override
    public String labelFor(String s)
    {
        // The short label uses the localized text, while fullLabelFor and matchesName use the
        // fixed name. So matchesName recognizes full labels such as "ES Arbitrage Meter", but a
        // short label only when its translation ends in "Arbitrage Meter".
        return (new StringBuilder()).append(s).append(" ").append(Language.get("Arbitrage_Meter")).toString();
    }

    @Override
    public String fullLabelFor(String s)
    {
        return (new StringBuilder()).append(s).append(" ").append(getName()).toString();
    }

    @Override
    public void configureQuery(Query query, Filter filter)
    {
        query.setData("Prem");
    }

    @Override
    public String displayName()
    {
        return Language.get("Arbitrage_Meter");
    }

    @Override
    public boolean matchesName(String s)
    {
        return s.endsWith(getName());
    }

    @Override
    public String toString()
    {
        return Language.get("Arbitrage_Meter");
    }

    @Override
    public boolean isSeriesBased()
    {
        return true;
    }

    @Override
    public boolean isVolumeBased()
    {
        // Because this kind is volume-based, the inherited supportsVolume reports false for it.
        return true;
    }

    @Override
    public ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l)
    {
        // Returns null for every input, so the only updater this kind supplies is the TradeUpdater
        // from createSourceUpdater.
        return null;
    }

    @Override
    public DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries)
    {
        // Every passed series goes to the updater, bound to the instrument's contract; the flag
        // and the extra chart series are not passed on.
        return new TradeUpdater(hmdssession, instrument2.getContract(), achartseries);
    }

    @Override
    public boolean isOverlay()
    {
        return true;
    }

    @Override
    public boolean isSeparatePane()
    {
        return true;
    }

}
