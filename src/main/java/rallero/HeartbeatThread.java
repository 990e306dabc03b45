package rallero;

import jutils.AdjustmentSettings;

/**
 * Checks the farm connections for activity at a fixed interval, so that connections no route
 * needs are dropped. It runs as a daemon for as long as the client.
 */
class HeartbeatThread extends Thread {
	/** Time between two checks, in milliseconds. */
	static final long INTERVAL_MS = 30000L;

	private final MdConnectionManager manager;

	HeartbeatThread(final MdConnectionManager manager) {
		super("MarketDataHeartbeat");
		this.manager = manager;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			try {
				Thread.sleep(INTERVAL_MS);
			} catch (InterruptedException e) {
				return;
			}
			try {
				this.manager.checkActivity();
			} catch (RuntimeException e) {
				// one failed check must not end the checking
				AdjustmentSettings.error("Error checking market data connections", e);
			}
		}
	}
}
