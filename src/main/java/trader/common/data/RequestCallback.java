package trader.common.data;

/**
 * The one who asked for a contract lookup, as the lookup falls back on it; one that is also a
 * PositionCallback hears of the lookup's failures.
 */
public interface RequestCallback
{
}
