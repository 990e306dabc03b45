package trader.common.data;

/**
 * Told when an instrument's prices are updated.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface InstrumentUpdateListener extends DataListener
{
}
