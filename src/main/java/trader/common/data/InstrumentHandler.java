package trader.common.data;

/**
 * Handles the instruments a calculation attaches to.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface InstrumentHandler extends DataListener
{
}
