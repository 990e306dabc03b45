/*
 * Clears the initThread of its load thread's owner, so a later start or startWith can launch a new
 * thread.
 */
package brabeto;

class ControllerShutdownTask implements Runnable {

	final PortfolioLoadThread thread;

	ControllerShutdownTask(PortfolioLoadThread thread) {
		this.thread = thread;
	}

	public void run() {
		BrabeToController.setInitThreadOf(thread.owner, null);
		return;
	}
}
