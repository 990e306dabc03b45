package feature.welcome;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Runs the follow-up of the welcome dialog once, when the dialog is closed.
 */
class WelcomeWindowListener extends WindowAdapter {

	final WelcomeDialog owner;
	private Runnable runnable;

	WelcomeWindowListener(WelcomeDialog owner, Runnable runnable) {
		this.owner = owner;
		this.runnable = runnable;
	}

	public void windowClosed(WindowEvent e) {
		Runnable task = runnable;
		runnable = null;
		if (task != null) {
			task.run();
		}
	}
}
