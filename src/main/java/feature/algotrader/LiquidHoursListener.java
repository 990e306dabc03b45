/*
 * Fills in the default start and stop times from an instrument's trading hours when they arrive.
 */
package feature.algotrader;

import java.util.Date;

import feature.liquidhours.Accumulator;
import feature.liquidhours.SessionSet;
import feature.liquidhours.TradingHours;

import jutils.AdjustmentSettings;
import jutils.Timestamp;

/**
 * Listen for info with which the default start and stop times can be set.
 */
class LiquidHoursListener implements Accumulator {

	final AlgoEditPanel owner;

	LiquidHoursListener(AlgoEditPanel owner) {
		this.owner = owner;
	}

	public void onSchedule(TradingHours hours) {
		long currentTime = Timestamp.currentMillis();
		SessionSet session;
		// With outside-RTH off the next session is used; with it on, the current session is used.
		if (!AlgoEditPanel.getOutsideRthBox(owner).isSelected()) {
			session = hours.getNextSession();
		} else {
			session = hours.getCurrentSession();
		}

		// The start is never in the past: if it is now 10:05 and the session began at 9:30, the
		// start becomes 10:05.
		AlgoEditPanel.getStartTimeField(owner).setDate(new Date(Math.max(currentTime, session.getStart())));
		AlgoEditPanel.getStopTimeField(owner).setDate(new Date(session.getEnd()));
	}

	public void onFailure() {
		AdjustmentSettings.log("Unable to retrieve liquid hours with which to calculate default start/stop times for algo trader");
		// On failure only the start is set, to now, and the stop field is left as it was.
		AlgoEditPanel.getStartTimeField(owner).setDate(new Date(Timestamp.currentMillis()));
	}
}
