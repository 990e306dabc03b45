/*
 * Runs PanelUpdater.update on the panel updater it holds when executed, for example from a queued
 * task.
 */
package jclient;

class PanelUpdaterTask implements Runnable {

	final PanelUpdater target;
	
	PanelUpdaterTask(PanelUpdater target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		PanelUpdater.update(target);
	}
	
}
