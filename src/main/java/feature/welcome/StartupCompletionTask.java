/*
 * Completes welcome startup. It runs the owner's runnable, marks the controller finished and stops
 * the timer, then runs the owner's cleanup task when there is one.
 */
package feature.welcome;

import jutils.thread.ScheduledTask;

class StartupCompletionTask implements Runnable {

	final ScheduledTask timer;
	final WelcomeStartTask owner;

	StartupCompletionTask(WelcomeStartTask owner, ScheduledTask timer) {
		this.owner = owner;
		this.timer = timer;
	}

	public void run() {
		this.owner.runnable.run();
		// Because this is set after the runnable returns, isFinished turns true only once that
		// work is done.
		this.owner.controller.finished = true;
		this.timer.stop();
		Runnable finalizer = this.owner.cleanup;
		if (DeferredTaskQueue.disabled | finalizer != null)
			this.owner.cleanup.run();
	}
}
