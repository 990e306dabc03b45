package trader.common.activity;

import feature.algotrader.AlgoTab;

import talrenex.ExecActivity;
import talrenex.Execution;

/**
 * What an activity view or log shows of the session's executions: those its execution filter
 * picks. A new one has no filter, and a filter that is switched off picks all of them too.
 */
public class ActivityFilters
{
    private final ExecActivity executions;

    public ActivityFilters()
    {
        this(null);
    }

    public ActivityFilters(ExecActivity executions)
    {
        this.executions = executions;
    }

    /** The executions of the tab's algo: those of its trading tools (AlgoTab.getExecutor). */
    public static ActivityFilters forTab(AlgoTab tab)
    {
        return new ActivityFilters(tab.getExecutor());
    }

    public boolean accepts(Execution execution)
    {
        return executions == null || !executions.isEnabled() || executions.matches(execution);
    }
}
