/*
 * Describes the daily profit-and-loss chart kind with id 16. It requests "DailyPnL" data and draws
 * one line, fed by a PnLLineUpdate on the first chart series. It is off by default, is shown as an
 * overlay in a separate pane, and builds no chart updater.
 */
package solleza.settings;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.ChartUpdater;
import solleza.update.DataSourceUpdater;
import solleza.update.PnLLineUpdate;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

class DailyPnlSetting extends BaseGraphSetting
{

    private DailyPnlSetting()
    {
    }

    DailyPnlSetting(Allocatable allocatable)
    {
        this();
    }

    @Override
    public int getId()
    {
        return 16;
    }

    @Override
    public String getName()
    {
        return "Daily PnL";
    }

    @Override
    public String labelFor(String s)
    {
        // This is the localized short label, but matchesName tests the fixed name "Daily PnL". So
        // full labels such as "ES Daily PnL" match, and short ones match only if the translation
        // ends the same way.
        return (new StringBuilder()).append(s).append(" ").append(Language.get("Daily_P&L")).toString();
    }

    @Override
    public String fullLabelFor(String s)
    {
        return (new StringBuilder()).append(s).append(" ").append(getName()).toString();
    }

    @Override
    public void configureQuery(Query query, Filter filter)
    {
        query.setData("DailyPnL");
    }

    @Override
    public String displayName()
    {
        return Language.get("Daily_P&L");
    }

    @Override
    public boolean matchesName(String s)
    {
        return s.endsWith(getName());
    }

    @Override
    public String toString()
    {
        return displayName();
    }

    @Override
    public boolean isSeriesBased()
    {
        return true;
    }

    @Override
    public boolean isVolumeBased()
    {
        // Because this kind is not volume-based, the inherited supportsVolume reports true for it.
        return false;
    }

    @Override
    public ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l)
    {
        return null;
    }

    @Override
    public DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries)
    {
        // Only the first chart series is used, so the array must hold at least one entry.
        return new PnLLineUpdate(hmdssession, instrument2.getContract(), achartseries[0]);
    }

    @Override
    public boolean isDefaultEnabled()
    {
        return false;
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
