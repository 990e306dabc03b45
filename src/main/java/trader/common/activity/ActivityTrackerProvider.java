package trader.common.activity;

/**
 * A window whose orders' activity is tracked.
 */
public interface ActivityTrackerProvider
{
    ActivityMonitor getActivityTracker();
}
