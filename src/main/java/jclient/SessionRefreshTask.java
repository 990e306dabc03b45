/*
 * Refreshes the portfolio and any alerts while sessions are alive, and calls handleDisconnect only
 * when the session is invalid and the connection check also fails.
 */
package jclient;

class SessionRefreshTask implements Runnable {
	
	final MenuHost owner;
	
	SessionRefreshTask(final MenuHost owner) {
		this.owner = owner;
	}

	public void run() {
		final SessionsManager sessionsManager = owner.getSessionsManager();
		boolean isAlive = sessionsManager.isAlive();
		
		if (isAlive) {
			owner.getPortfolioManager().refresh();
			if (owner.getPortfolioAlertsManager() != null) {
				owner.getPortfolioAlertsManager().refresh();
			}
		}
		isAlive = owner.isSessionValid();
		
		if (!isAlive) {
			isAlive = owner.getConnectionChecker().isConnected();
		}
		
		if (!isAlive) {
			owner.handleDisconnect();
		}
	}

}
