/*
 * Routes BasicLogger output into AdjustmentSettings logging. Calling install registers a new
 * adapter as the basic log, and from then on each log level maps to the matching
 * AdjustmentSettings call.
 */
package nia;

import com.ib.jolt.util.BasicLog;
import com.ib.jolt.util.BasicLogger;

import jutils.AdjustmentSettings;

public class LogAdapter implements BasicLog {

	public static void install() {
		BasicLogger.setBasicLog(new LogAdapter());
	}

	@Override
	public void error(String str, Throwable e) {
		AdjustmentSettings.logException(str, e);

	}

	@Override
	public void error(String str) {
		AdjustmentSettings.logError(str);

	}

	@Override
	public void log(String str) {
		AdjustmentSettings.log(str);

	}

	@Override
	public void warning(String str) {
		AdjustmentSettings.logWarning(str);

	}

	@Override
	public void debug(String str) {
		AdjustmentSettings.logDebug(str);

	}

}
