/*
 * Merges bursts of dirty marks on an order into one queued reload check on the Swing event thread.
 */
package jclient;

import javax.swing.SwingUtilities;

class NotifyCounter {

	final Order owner;
	private int dirtyCount;
	private int notifiedCount;
	private final Runnable notifyTask;
	
	private NotifyCounter(final Order owner) {
		this.owner = owner;
		this.dirtyCount = 0;
		this.notifiedCount = 0;
		this.notifyTask = new DelayedNotifyTask(this);
	}
	
	public void onNotify() {
		synchronized (this) {
			notifiedCount = dirtyCount;
		}
	}
	
	public void onDirty() {
		boolean delayed = false;
		synchronized (this) {
			++dirtyCount;
			// Only the first mark after the last notify queues the task: with notifiedCount at 3,
			// dirtyCount going to 4 queues it and going to 5 does not.
			delayed = ( notifiedCount == dirtyCount - 1);
		}
		if  (delayed) SwingUtilities.invokeLater( notifyTask);
	}
	
	private void onDelayedNotify() {
		boolean notified = false;
		synchronized (this) {
			notified = (dirtyCount != notifiedCount);
		}
		if  (notified) owner.reload();
	}
	

	static void runDelayedNotify(NotifyCounter counter) {
		counter.onDelayedNotify();
	}
}
