package trader.common.data;

/**
 * Receives the contract data a chart or price view waits for.
 * The one-instrument method may have any of the names that DataListener lists.
 */
public interface ContractDataListener extends DataListener
{
}
