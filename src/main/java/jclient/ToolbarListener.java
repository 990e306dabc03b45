package jclient;

/**
 * Told when the toolbar settings of the client change: the SLB panel's toolbar buttons follow
 * its configuration again.
 */
class ToolbarListener implements jtoolbar.ToolbarListener {
	final SlbPanel panel;

	ToolbarListener(SlbPanel panel) {
		this.panel = panel;
	}

	public void update() {
		SlbPanel.updateToolbarOf(panel);
	}
}
