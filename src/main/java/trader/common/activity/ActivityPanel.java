package trader.common.activity;

/**
 * A trading panel that shows order activity; it stores and restores its display settings.
 */
public interface ActivityPanel
{
    ActivityType getActivityType();

    void scrapeSettings();

    void applySettings();
}
