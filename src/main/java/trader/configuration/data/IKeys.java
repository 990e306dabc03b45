package trader.configuration.data;

/**
 * The configuration kinds that order windows name their settings by.
 */
public interface IKeys
{
	ConfigType ORDER_TICKET = ConfigType.ORDER_TICKET;
}
