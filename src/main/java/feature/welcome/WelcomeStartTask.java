package feature.welcome;

import jutils.thread.ScheduledTask;

/**
 * Shows the welcome dialog with the startup tip held off; once the dialog closes, startup goes
 * on through StartupCompletionTask.
 */
class WelcomeStartTask implements Runnable {

	final WelcomeController controller;
	final Runnable runnable;
	final Runnable cleanup;

	WelcomeStartTask(WelcomeController controller, Runnable runnable, Runnable cleanup) {
		this.controller = controller;
		this.runnable = runnable;
		this.cleanup = cleanup;
	}

	public void run() {
		controller.finished = true;
		ScheduledTask timer = controller.disableTipAtStartup();
		new WelcomeDialog(controller.client, new StartupCompletionTask(this, timer));
	}
}
