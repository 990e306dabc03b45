/*
 * Describes the bid/ask chart kind with id 2, which shows two series: the main query asks for
 * "Bid" and the alternate query for "Ask". Labels come in bid, ask and combined forms, and names
 * are matched by those suffixes. Live updates go through a HighLowUpdater on the bid/ask series
 * when the session's feed supports its configured mode, otherwise through a BidAskUpdater. The
 * source updater routes data into the first two chart series.
 */
package solleza.settings;

import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.BidAskUpdater;
import solleza.update.ChartUpdater;
import solleza.update.ConditionalSeriesUpdater;
import solleza.update.DataSourceUpdater;
import solleza.update.HighLowUpdater;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;

class BidAskSetting extends BaseGraphSetting
{

    private BidAskSetting()
    {
    }

    BidAskSetting(Allocatable allocatable)
    {
        this();
    }

    @Override
    public int getId()
    {
        return 2;
    }

    @Override
    public String getName()
    {
        return "BID_ASK";
    }

    @Override
    public boolean isBidAskPair()
    {
        return true;
    }

    @Override
    public String labelFor(String s)
    {
        return (new StringBuilder()).append(s).append(" ").append(Language.get("Bid_Ask")).toString();
    }

    @Override
    public int seriesCount(TwsGraphSettings twsgraphsettings)
    {
        // Two series, bid then ask, in the same order as configureQuery and configureAltQuery.
        return 2;
    }

    @Override
    public String[] labelsFor(TwsGraphSettings twsgraphsettings, String s)
    {
        int i = BaseGraphSetting.state;
        // Index 0 holds the bid label and index 1 the ask label, both localized. Index 2 holds the
        // combined label from labelFor, so the array has one more entry than seriesCount.
        String as[] = {
            (new StringBuilder()).append(s).append(" ").append(Language.get("Bid")).toString(), (new StringBuilder()).append(s).append(" ").append(Language.get("Ask")).toString(), super.labelsFor(twsgraphsettings, s)[0]
        };
        if (i != 0)
            AdjustmentSettings.toggleFlag ^= true;
        return as;
    }

    @Override
    public String[] fullLabelsFor(TwsGraphSettings twsgraphsettings, String s)
    {
        int i = BaseGraphSetting.state;
        // Same layout as labelsFor, but with fixed, untranslated words, so these full labels are
        // the ones matchesName recognizes, for example "ES Bid" or "ES Ask".
        String as[] = {
            (new StringBuilder()).append(s).append(" ").append("Bid").toString(), (new StringBuilder()).append(s).append(" ").append("Ask").toString(), super.fullLabelsFor(twsgraphsettings, s)[0]
        };
        if (AdjustmentSettings.toggleFlag)
            BaseGraphSetting.state = i + 1;
        return as;
    }

    @Override
    public boolean isUnlimited()
    {
        return true;
    }

    @Override
    public String fullLabelFor(String s)
    {
        // With the fixed "Bid_Ask" suffix, a full label of the pair also passes matchesName
        // through its "Ask" test.
        return (new StringBuilder()).append(s).append(" ").append("Bid_Ask").toString();
    }

    @Override
    public void configureQuery(Query query, Filter filter)
    {
        query.setData("Bid");
    }

    @Override
    public void configureAltQuery(Query query, Filter filter)
    {
        query.setData("Ask");
    }

    @Override
    public boolean matchesName(String s)
    {
        int i = BaseGraphSetting.state;
        // While state is zero, the result is true for a name ending in "Bid", "Ask" or "Bid_Ask".
        // The last of these already passes the "Ask" test, so "ES Bid_Ask" returns true at the
        // second check. When state is nonzero, only the "Bid" suffix counts.
        boolean flag = s.endsWith("Bid");
        boolean flag1 = flag;
        if (i == 0)
        {
            if (flag1)
            {
                flag1 = flag;
                return flag1;
            }
            flag = s.endsWith("Ask");
            flag1 = flag;
            if (i == 0)
            {
                if (flag1)
                {
                    flag = true;
                } else
                {
                    boolean flag2 = flag;
                    flag1 = flag2;
                    if (i == 0)
                    {
                        if (flag1)
                        {
                            flag = true;
                        } else
                        {
                            flag = s.endsWith("Bid_Ask");
                            flag1 = flag;
                            if (i == 0)
                            {
                                if (flag1)
                                    flag = true;
                            } else
                            {
                                return flag;
                            }
                        }
                    } else
                    {
                        flag = flag2;
                    }
                }
            } else
            {
                flag = flag1;
            }
        } else
        {
            flag = flag1;
        }
        return flag;
    }

    @Override
    public String toString()
    {
        return Language.get("Bid_Ask");
    }

    @Override
    public boolean isSeriesBased()
    {
        return false;
    }

    @Override
    public ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l)
    {
        Object obj;
        // The HighLowUpdater gets the bid/ask series and this kind's id 2, while the BidAskUpdater
        // gets only the series; neither one uses the plain high/low series.
        if (BaseGraphSetting.isLiveFeed(hmdssession))
            obj = new HighLowUpdater(hmdssession, instrument2, highlowdataseriesbidask, null, getId());
        else
            obj = new BidAskUpdater(hmdssession, instrument2, highlowdataseriesbidask);
        return ((ChartUpdater) (obj));
    }

    @Override
    public DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries)
    {
        // Needs at least two chart series. The first two are passed in order, and any further ones
        // are left out.
        return new ConditionalSeriesUpdater(hmdssession, instrument2.getContract(), achartseries[0], achartseries[1]);
    }

}
