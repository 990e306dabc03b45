package trader.common.qfilter;

/**
 * Told when a quote filter changes.
 */
public interface FilterListener
{
    void changed(FilterEvent e);
}
