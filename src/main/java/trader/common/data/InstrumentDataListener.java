package trader.common.data;

/**
 * Told when an instrument's data change.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface InstrumentDataListener extends DataListener
{
}
