package lannovio;

/**
 * Shows the frame of a new depth window once it is set up, in front of the other windows.
 */
class ShowFrameTask implements Runnable {
	final DepthWindow owner;

	ShowFrameTask(DepthWindow owner) {
		this.owner = owner;
	}

	public void run() {
		BookWindow window = owner.getWindow();
		if (window != null) {
			window.getFrame().setVisible(true);
			window.getFrame().toFront();
		}
	}
}
