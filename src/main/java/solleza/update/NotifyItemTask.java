/*
 * Delivers one HighLowDataItem to the router's observers: it marks the router changed, notifies
 * with the item, then sets the router's notified flag.
 */
package solleza.update;

import solleza.data.HighLowDataItem;

class NotifyItemTask implements Runnable {
	final HighLowDataItem item;

	final FiveSecBarRouter owner;

	NotifyItemTask(FiveSecBarRouter owner, HighLowDataItem item) {
		this.owner = owner;
		this.item = item;
	}

	public void run() {
		FiveSecBarRouter.markChanged(this.owner);
		this.owner.notifyObservers(this.item);
		FiveSecBarRouter.setNotified(this.owner, true);
	}
}
