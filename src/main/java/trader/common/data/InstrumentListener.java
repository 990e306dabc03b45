package trader.common.data;

/**
 * Receives instruments as they arrive.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface InstrumentListener extends DataListener
{
}
