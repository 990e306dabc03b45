package solleza;

import jclient.AppContext;

/**
 * Default MenuConfig: every hook is a no-op, priority is 1, it is disabled, and start and end
 * times are 0. Subclasses override only what they use.
 */
public abstract class BaseQueryHandler implements MenuConfig
{
    /**
     * Read once when the instance is built, so later page-size changes are not seen.
     */
    protected int pageSize = AppContext.instance().getPageSize();

    public String describeId()
    {
        String s = "";
        // Concatenation yields the decimal text, e.g. 50 gives "50".
        return s + pageSize;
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

}
