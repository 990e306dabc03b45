/*
 * Runs a triggerable's trigger unless the server manager reports that it has stopped, then
 * optionally marks it complete.
 */
package jclient;

class TriggerRunnable implements Runnable {

	final Triggerable triggerable;
	final boolean runIfDone;
	final TriggerDispatcher owner;
	
	TriggerRunnable(TriggerDispatcher owner, Triggerable triggerable, boolean runIfDone) {
		this.owner = owner;
		this.triggerable = triggerable;
		this.runIfDone = runIfDone;
	}

	@Override
	public void run() {
		if (!iserver.ServerManager.getInstance().isStopped()) {
			triggerable.trigger();
		}
		// Completion is signaled when runIfDone is set, even if the trigger was skipped because
		// the server had stopped.
		if (runIfDone) triggerable.complete();
	}
	
}
