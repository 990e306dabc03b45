package feature.welcome;

import belvalio.Settings;

/**
 * Settings already exist: the welcome dialog is skipped and startup goes on at once.
 */
class SkipWelcomeTask implements Runnable {

	final WelcomeController owner;
	final Settings settings;
	final Runnable runnable;

	SkipWelcomeTask(WelcomeController owner, Settings settings, Runnable runnable) {
		this.owner = owner;
		this.settings = settings;
		this.runnable = runnable;
	}

	public void run() {
		runnable.run();
	}
}
