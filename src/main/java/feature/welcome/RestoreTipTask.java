package feature.welcome;

/**
 * Puts the startup tip setting back to the value it had before the welcome dialog turned it off.
 */
class RestoreTipTask implements Runnable {

	final WelcomeController owner;
	final boolean showTipAtStartup;

	RestoreTipTask(WelcomeController owner, boolean showTipAtStartup) {
		this.owner = owner;
		this.showTipAtStartup = showTipAtStartup;
	}

	public void run() {
		owner.client.getConfig().m_ui.m_showTipAtStartup = showTipAtStartup;
	}
}
