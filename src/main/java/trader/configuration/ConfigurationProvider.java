package trader.configuration;

import trader.configuration.data.TraderConfig;

/**
 * A window controller that provides the trader configuration its windows are set up with.
 */
public interface ConfigurationProvider
{
	TraderConfig getClickTraderConfig();
}
