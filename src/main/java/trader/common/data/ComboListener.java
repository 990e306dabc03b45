package trader.common.data;

/**
 * Told when a combination contract has been created.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface ComboListener extends DataListener
{
}
