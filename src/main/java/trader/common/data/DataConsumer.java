package trader.common.data;

/**
 * The receiver of the contract data a data request asks for; see DataListener for the names of
 * its method.
 */
public interface DataConsumer extends DataListener
{
}
