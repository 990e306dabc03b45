package trader.common;

/**
 * A border that shows data which can change (a title, controls), to be refreshed after a change
 * of the settings.
 */
public interface RefreshableBorder
{
    void refresh();
}
