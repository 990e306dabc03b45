/*
 * Base class for query handlers. Each instance gets a sequential id and a page size read from the
 * shared AppContext when it is built. Every lifecycle, range and count hook has an empty or
 * default body for subclasses to override. Being disabled by default, it wants no live updates and
 * has no chart settings.
 */
package solleza;

import jclient.AppContext;

import belvalio.chart.TwsChartSettings;

public abstract class BaseQueryHandler implements MenuConfig
{
    /**
     * Read once when the handler is built, so later changes to the context's page size are not
     * seen here.
     */
    protected int pageSize = AppContext.instance().getPageSize();

    private static int nextId = 1;
    /**
     * Takes the static counter's current value and advances it during each instance's field
     * initialization.
     */
    private final int id = nextId++;

    public String describeId()
    {
        // Joining with an empty string renders the id in decimal, so id 12 gives "12".
        String s = "";
        return s + id;
    }

    public void onFinish()
    {

    }

    public void onRefresh()
    {

    }

    @Override
    public int priority()
    {
        return 1;
    }

    public void setCount(int n)
    {

    }

    public void setRange(String start, String end)
    {

    }

    public long getStartTime()
    {
        return 0;
    }

    public long getEndTime()
    {
        return 0;
    }

    public TradingChartContext getContext()
    {
        return AppContext.instance();
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    public void setLabel(String label)
    {

    }

    public void onUpdate()
    {

    }

    public void onEndAllQuery()
    {

    }

    public void onSessionExit()
    {

    }

    public void onBeginningOfQuery()
    {

    }

    public void reset()
    {

    }

    /**
     * Ids start at 1 and go up by one per instance.
     */
    public int getId()
    {
        return id;
    }

    /**
     * No chart settings of its own.
     */
    public TwsChartSettings getSettings()
    {
        return null;
    }

    /**
     * Live updates are wanted while enabled.
     */
    public boolean wantsLiveUpdates()
    {
        return isEnabled();
    }

}
