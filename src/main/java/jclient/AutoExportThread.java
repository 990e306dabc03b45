/*
 * Background thread that, between configured start and stop times, calls the session exporter once
 * per configured interval. The times are turned into timestamp keys and compared as strings with
 * the key for the current time.
 */
package jclient;

public class AutoExportThread extends jutils.NamedThread {
	private boolean active;
	private final AppContext getSession() {
		return AppContext.instance();
	}	

	public AutoExportThread() {
		super("JTS-AutoExport");
	}

	@Override
	public void run() {
		String at = "";
		String startTime = getSession().settings().autoExport().startTime();
		String stopTime = getSession().settings().autoExport().stopTime();
		// Minutes are converted to milliseconds, for example 5 minutes gives 300000.
		int interval = getSession().settings().autoExport().intervalMinutes() * 60 * 1000;
		String startKey = jutils.TimeStamp.parseKey(startTime, true);
		String stopKey = jutils.TimeStamp.parseKey(stopTime, true);
		// at is still empty here, so this accepts only a non-empty start key and a non-empty stop
		// key; anything else is logged as a bad format.
		if (!at.equals(startKey) && !"".equals(stopKey)) {
			jutils.Util.log("Starting");
			for (;;) {
				at = (new jutils.TimeStamp()).key();
				if (at.compareTo(startKey) >= 0) {
					if (!active) {
						jutils.Util.log("Active");
						active = true;
					}
					getSession().exporter().export();
				}
				// Checked after exporting, so the pass that reaches the stop time still exports
				// once before the loop ends.
				if (at.compareTo(stopKey) >= 0) break;
				if (!waitInterval(interval)) break;
			}
			jutils.Util.log("Terminating");
		} else {
			at = "Wrong format for start or stop time for auto export.";
			jutils.Util.log(at);
		}
	}

	/** Waits the interval in milliseconds; false when the thread was interrupted meanwhile. */
	private boolean waitInterval(int millis) {
		try {
			sleep(millis);
			return true;
		} catch (InterruptedException e) {
			// Restores the interrupt flag that sleep cleared, and returning false makes run leave
			// the loop.
			interrupt();
			return false;
		}
	}
}
