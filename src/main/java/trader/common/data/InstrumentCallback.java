package trader.common.data;

/**
 * Receives the instrument a lookup found.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface InstrumentCallback extends DataListener
{
}
