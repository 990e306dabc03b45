package trader.common.data;

/**
 * Receives the contract a request resolved.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface ContractHandler extends DataListener
{
}
