package trader.configuration.data;

import trader.configuration.ConfigurationListener;

/**
 * The task that a configuration schedules after a change: it tells each listener of the
 * configuration.
 */
class WorkerTask implements Runnable
{
	final AbstractConfiguration configuration;

	WorkerTask(AbstractConfiguration configuration)
	{
		this.configuration = configuration;
	}

	public void run()
	{
		// A copy, so a listener may remove itself while being told.
		Object listeners[] = AbstractConfiguration.getListeners(configuration).toArray();
		for( int i = 0; i < listeners.length; i++ )
			((ConfigurationListener) listeners[i]).onConfigChanged();
	}
}
