/*
 * Throttles market data checks. A check runs right away only when its timer is idle; calls that
 * arrive while the timer runs just reschedule it. Checks and map cleanup use separate timers but
 * share one lock. Listeners queued through requestMarketDataCheck are notified after the next
 * check that actually runs.
 */
package jclient;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MarketDataChecker {
	private final List pendingCallbacks = new LinkedList();
	private AppContext session;
	private final jutils.DelayTimer dataTimer;
	private final jutils.DelayTimer cleanupTimer;
	private static final long CHECK_DELAY_MS = 500L;
	private static final long RETRY_DELAY_MS = 500L;

	MarketDataChecker(AppContext session) {
	  this.dataTimer = new jutils.DelayTimer("bomb3", 500L, new OwnerEnabler(this));
		this.cleanupTimer = new jutils.DelayTimer("bomb2", 500L, new ToggleCallback(this));
		this.session = session;
	}

	/**
	 * While the cleanup timer runs, a call only reschedules it; otherwise it checks market data,
	 * cleans subscriptions and starts the timer.
	 */
	void cleanMarketDataMaps(boolean canCancel) {
		synchronized (jutils.AdjustmentSettings.getLock()) {
			if (this.cleanupTimer.isRunning()) {
				this.cleanupTimer.reschedule();
			} else {
				jutils.AdjustmentSettings.log("Checking market data and cleaning maps");
				this.session.getMarketDataManager().check(canCancel);
				this.session.getSubscriptions().cleanUp();
				this.cleanupTimer.start(false);
			}
		}
	}

	void checkMarketData(boolean canCancel) {
		runMarketDataCheck(canCancel, null);
	}

	void requestMarketDataCheck(MarketDataCheckedListener listener) {
		runMarketDataCheck(false, listener);
	}

	private void runMarketDataCheck(boolean canCancel, MarketDataCheckedListener listener) {
		List callbacks = null;
		synchronized (jutils.AdjustmentSettings.getLock()) {
			if (listener != null) {
				this.pendingCallbacks.add(listener);
			}
			if (this.dataTimer.isRunning()) {
				this.dataTimer.reschedule();
			} else {
				jutils.AdjustmentSettings.log("Checking market data");
				this.session.getMarketDataManager().check(canCancel);
				// While the server is paused the timer is not started, so the next call checks
				// again at once.
				if (!iserver.ServerState.getInstance().isPaused()) {
					this.dataTimer.start(false);
				}
				if (this.pendingCallbacks.size() > 0) {
					// The list is copied and cleared under the lock, so listeners added during
					// notification wait for the next check.
					callbacks = new LinkedList(this.pendingCallbacks);
					this.pendingCallbacks.clear();
				}
			}
		}

		// listeners are notified outside the lock
		if (callbacks != null)
			for (Iterator iter = callbacks.iterator(); iter.hasNext();) {
				MarketDataCheckedListener item = (MarketDataCheckedListener) iter.next();
				item.onMarketDataChecked();
			}
	}
}
