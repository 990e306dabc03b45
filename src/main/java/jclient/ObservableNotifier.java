/*
 * Observable that marks itself changed on every notifyObservers(Object) call, so observers are
 * notified without a separate setChanged call.
 */
package jclient;

import java.util.Observable;

public class ObservableNotifier extends Observable {

	@Override
	public void notifyObservers(Object arg) {
		setChanged();
		super.notifyObservers(arg);
	}
	
}
