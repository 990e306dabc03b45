package jalrotor.trades;

import talrenex.TradeDaysObserver;

/**
 * Activates a trade days observer; posted to the event thread.
 */
class ObserverNotifier implements Runnable
{
	final TradeDaysObserver observer;

	ObserverNotifier(TradeDaysObserver observer)
	{
		this.observer = observer;
	}

	public void run()
	{
		observer.activate();
	}
}
