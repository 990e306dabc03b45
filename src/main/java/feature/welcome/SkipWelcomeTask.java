package feature.welcome;

import belvalio.Settings;

/**
 * Settings already exist: the welcome dialog is skipped, the loaded settings are complete (their
 * active workspace gives the windows to restore), and startup goes on at once.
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

	/** The settings read from the file are complete: their workspaces count from now on. */
	public void run() {
		settings.setInitializationCompleted(true);
		runnable.run();
	}
}
