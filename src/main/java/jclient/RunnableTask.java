/*
 * Runnable that updates the login window's advanced-section visibility when run.
 */
package jclient;

class RunnableTask implements Runnable {
	
	final LoginWindow owner;
	
	RunnableTask(final LoginWindow owner) {
		this.owner = owner;
	}

	public void run() {
		LoginWindow.callUpdateAdvancedVisibility(owner);
	}

}
