/*
 * Base for chart-kind descriptors. Each subclass fixes an id, a name, the data string it sets on a
 * Query and the updaters that fill its series, and overrides only the flags where it differs. The
 * defaults describe one non-volume, non-historical series with an auto-ranged axis and no upper
 * value limit. labelsFor, fullLabelsFor, graphKeyFor and volumeKey build on labelFor and
 * fullLabelFor, and getKey, getSymbols and getLegends are aliases routed through them, so
 * overriding the one-string forms changes them all. The static state field is shared with the
 * subclasses and SettingsRegistry, whose methods branch on whether it is zero.
 */
package solleza.settings;

import com.ib.support.indicator.AxisRange;

import solleza.HmdsDataManager;
import solleza.HmdsSession;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.freechartbridge.ChartSeries;
import solleza.update.ChartUpdater;
import solleza.update.DataSourceUpdater;
import solleza.xml.Query;
import solleza.xml.QueryRequest;

import jclient.Instrument2;

import ji18n.Language;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

public abstract class BaseGraphSetting
    implements solleza.misc.Titled, solleza.freechartbridge.AxisSource, WhatToShow
{

    BaseGraphSetting()
    {
    }

    public String title()
    {
        return getName();
    }

    public abstract int getId();

    /** A kind read from xml stands for the shared kind of its id. */
    Object readResolve()
    {
        // Looks the id up among the shared kinds. When none is registered under it, the copy just
        // read is kept, so each registered id ends up as a single object after reading.
        BaseGraphSetting kind = GraphSettingTypes.byId(getId());
        return kind != null ? kind : this;
    }

    public String displayName()
    {
        return Language.get("Price");
    }

    public abstract String labelFor(String s);

    public abstract String fullLabelFor(String s);

    public abstract void configureQuery(Query query, Filter filter);

    @Override
    public abstract String toString();

    public abstract String getName();

    public abstract boolean matchesName(String s);

    public abstract boolean isSeriesBased();

    public abstract ChartUpdater createUpdater(HmdsSession hmdssession, Instrument2 instrument2, HighLowDataSeries highlowdataseries, HighLowDataSeriesBidAsk highlowdataseriesbidask, boolean flag, ChartSeries chartseries, long l);

    public boolean isPaired()
    {
        return false;
    }

    public boolean isIndexed()
    {
        return false;
    }

    public boolean isBidAskPair()
    {
        return false;
    }

    public boolean isCumulative()
    {
        return false;
    }

    public boolean isVisible()
    {
        return true;
    }

    public boolean isVolumeBased()
    {
        return false;
    }

    public boolean isHistorical()
    {
        return false;
    }

    public boolean isRelative()
    {
        return false;
    }

    public AxisRange axisRange()
    {
        return AxisRange.AUTO_RANGE;
    }

    public boolean isDefaultEnabled()
    {
        return true;
    }

    public TimePeriod defaultPeriod()
    {
        return TimePeriods.DEFAULT_PERIOD;
    }

    public TimePeriod periodFor(boolean flag)
    {
        TimePeriod timeperiod;
        // A true flag picks FLAG_SET_PERIOD and a false one FLAG_CLEAR_PERIOD; no other period can
        // come from here.
        if (flag)
            timeperiod = TimePeriods.FLAG_SET_PERIOD;
        else
            timeperiod = TimePeriods.FLAG_CLEAR_PERIOD;
        return timeperiod;
    }

    public boolean isUnlimited()
    {
        return false;
    }

    public double maxValue()
    {
        // This is Double.MAX_VALUE, so every finite double lies within it.
        return 1.7976931348623157E+308D;
    }

    public void configureAltQuery(Query query, Filter filter)
    {
    }

    public int seriesCount(TwsGraphSettings twsgraphsettings)
    {
        // One series by default; BidAskSetting overrides this with 2 for its bid/ask pair.
        return 1;
    }

    public String[] labelsFor(TwsGraphSettings twsgraphsettings, String s)
    {
        // Returns a single-element array from labelFor; BidAskSetting overrides this together with
        // fullLabelsFor so that both arrays keep the same layout.
        return (new String[] {
            labelFor(s)
        });
    }

    public String[] fullLabelsFor(TwsGraphSettings twsgraphsettings, String s)
    {
        return (new String[] {
            fullLabelFor(s)
        });
    }

    public GraphKey graphKeyFor(String s)
    {
        // The key is built from the short, localized label, not the full one.
        return TwsGraphSettings.createKey(labelFor(s), this);
    }

    /**
     * The graph key, symbols and legends of this kind under the names the settings dialogs use.
     */
    public GraphKey getKey(String s)
    {
        return graphKeyFor(s);
    }

    public String[] getSymbols(TwsGraphSettings twsgraphsettings, String s)
    {
        return labelsFor(twsgraphsettings, s);
    }

    public String[] getLegends(TwsGraphSettings twsgraphsettings, String s)
    {
        return fullLabelsFor(twsgraphsettings, s);
    }

    /**
     * Relative kinds are scaled in percent.
     */
    public boolean isPercentScale()
    {
        // The percent scale follows isRelative, so a subclass only overrides isRelative to get
        // both.
        return isRelative();
    }

    /**
     * Kinds that are not read from history can be refreshed in place.
     */
    public boolean isRefreshable()
    {
        return !isHistorical();
    }

    /**
     * Volume can be shown beside a kind that is not itself volume.
     */
    public boolean supportsVolume()
    {
        return !isVolumeBased();
    }

    /**
     * The names the graph's series are shown under in the chart, in step with graphIds.
     */
    public String[] graphNames(TwsGraphSettings twsgraphsettings, String s)
    {
        // These names come from the settings' source type, not from this kind's labels, so
        // overriding labelFor does not change them.
        return twsgraphsettings.getSourceType().getDisplayNames(twsgraphsettings, s);
    }

    /**
     * The names the graph's series are kept under in the chart, in step with graphNames.
     */
    public String[] graphIds(TwsGraphSettings twsgraphsettings, String s)
    {
        return twsgraphsettings.getSourceType().getSeriesNames(twsgraphsettings, s);
    }

    /**
     * The series that carries the volume shown beside the graph: the graph's own series.
     */
    public String volumeKey(String s)
    {
        // Uses the same short label that graphKeyFor keys the graph by.
        return labelFor(s);
    }

    public boolean isExcluded(String s)
    {
        return false;
    }

    public abstract DataSourceUpdater createSourceUpdater(HmdsSession hmdssession, Instrument2 instrument2, ChartSeries achartseries[], boolean flag, ChartSeries chartseries);

    public QueryRequest buildRequest(HmdsDataManager hmdsdatamanager, TwsGraphSettings twsgraphsettings)
    {
        return null;
    }

    public boolean acceptsPeriod(TimePeriod timeperiod, Filter filter)
    {
        return true;
    }

    public boolean isSpecial()
    {
        return false;
    }

    public boolean isExperimental()
    {
        return false;
    }

    public boolean isApplicable(TwsGraphSettings twsgraphsettings, String s)
    {
        return true;
    }

    public String getQueryInterval()
    {
        return null;
    }

    public boolean isOverlay()
    {
        return false;
    }

    public boolean isSeparatePane()
    {
        return false;
    }

    public static boolean isLiveFeed(HmdsSession hmdssession)
    {
        // Asks the session's feed whether it supports the mode set in its own config.
        // BidAskSetting uses this to choose between a HighLowUpdater and a BidAskUpdater.
        return hmdssession.getFeed().supports(hmdssession.getFeed().getConfig().getMode());
    }

    /**
     * Shared static value read at the start of methods here and in SettingsRegistry; the results
     * described in their comments hold while it is zero.
     */
    public static int state;
}
