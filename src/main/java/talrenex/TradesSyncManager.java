/*
 * On each connect, starts a fresh timer thread that runs one MissedFillUpTask after a minute;
 * disconnect, stop and shutdown all cancel it.
 */
package talrenex;

import java.util.Timer;

public class TradesSyncManager {
	/**
	 * 1 × 60 × 1000 = 60,000 ms, scheduled as a single delay, so the task runs once per connect.
	 */
	private static final int syncIntervalMs = 1 * 60 * 1000;
	private Timer syncTimer;

	public synchronized void onDisconnected() {
		cancelTimer();
	}

	public synchronized void onConnected() {
		cancelTimer();
		syncTimer = new Timer("JTS-TradesSyncMgr"); // start timer each time we
													// reconnect
		syncTimer.schedule(new MissedFillUpTask(this), syncIntervalMs);
	}

	public void stopSync() {
		cancelTimer();
	}

	private synchronized void cancelTimer() {
		if (syncTimer == null)
			return;
		syncTimer.cancel();
		syncTimer = null;
	}

	public void shutdown() {
		cancelTimer();
	}
}
