/*
 * Delivers one message to each PositionCallback in a set when run. Other objects in the set are
 * skipped.
 */
package jclient;

import java.util.HashSet;
import java.util.Iterator;

import jutils.AdjustmentSettings;
import trader.common.data.PositionCallback;

class SetNotifier implements Runnable {

	final HashSet items;
	final String message;
	final NotificationHub owner;
	
	SetNotifier(NotificationHub owner, HashSet items, String message) {
		this.owner = owner;
		this.items = items;
		this.message = message;
	}
	
	@Override
	public void run() {
		Iterator it = items.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			try {
				if (o instanceof PositionCallback) {
					( (PositionCallback) o).onMessage(message);
				}
			}
			catch (Exception e) {
				AdjustmentSettings.logException("Error", e);
			}
		}
	}
	
}
