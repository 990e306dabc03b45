/*
 * Starts the expander thread when the delay ends, but only if the item is still expanded.
 */
package feature.selector.menu;

class TimerExpiryTask implements Runnable {
	final TimerToggleListener listener;
	TimerExpiryTask(TimerToggleListener listener) {
		this.listener = listener;
	}
		
	public void run() {
		if (!ExpanderMenuItem.isExpanded(this.listener.item)) {
			return;
		}
		ExpanderMenuItem.startExpanderThread(this.listener.item);
	}
}
