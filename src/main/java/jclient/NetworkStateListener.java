/*
 * On any state event, refreshes the network monitor, but only while the application is running;
 * neither the event nor the owner is read.
 */
package jclient;

import jutils.StateEvent;
import jutils.StateListener;

class NetworkStateListener implements StateListener {
	final SessionHandler owner;
	
	NetworkStateListener(SessionHandler owner) {
		this.owner=owner;
	}
	
	public void onEvent(StateEvent event) {
		if (AppContext.isRunning()) {
			AppContext.getInstance().getNetworkMonitor().refresh();
		}
	}
}
