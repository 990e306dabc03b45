package trader.common.data;

/**
 * Told when the data a view shows have changed, so it shows them again.
 */
public interface DataChangeListener
{
    void dataChanged();
}
