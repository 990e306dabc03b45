package trader.configuration.data;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells the observers of a configuration that it has changed.
 */
public class ChangeNotifier extends Observable
{
	public void removeObserver(Observer observer)
	{
		deleteObserver(observer);
	}

	/**
	 * Marks the configuration changed and tells every observer.
	 */
	public void fireChanged()
	{
		setChanged();
		notifyObservers();
	}
}
