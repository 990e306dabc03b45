package trader.common.activity;

/**
 * Watches the activity of a window's orders for the window (ActivityTrackerProvider), e.g. to
 * bring its order list into view.
 */
public interface ActivityMonitor extends ActivityListener
{
}
