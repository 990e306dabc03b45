/*
 * Turns a look-back length, given as a count of time units, into a bar count, a bar filter and a
 * duration label. The total length in milliseconds picks the filter. With the daily filter, bars
 * are counted in calendar days. Otherwise the span in seconds is divided by the filter's bar
 * length, and day-based units use trading-session length. Both factories set adjusted to false,
 * and ofExtended differs only in labelling a span 3.5 times as long.
 */
package feature.algotrader;

import jclient.AppContext;

import jutils.LocalCalendar;

/** Bar count, bar size and duration label for a look-back period. */
public class LookbackWindow {

	public long getBars() {
		return bars;
	}

	public solleza.settings.Filter getPeriod() {
		return period;
	}

	public String getLabel() {
		return label;
	}

	public boolean isAdjusted() {
		return adjusted;
	}

	private final boolean adjusted;
	private final long bars;
	private final solleza.settings.Filter period;
	private final String label;

	private LookbackWindow(long bars, solleza.settings.Filter period, String label, boolean adjusted) {
		this.bars = bars;
		this.period = period;
		this.label = label;
		this.adjusted = adjusted;
	}

	/**
	 * Example: 5 MINUTES is 300,000 ms, which picks impliedVolStep, and the label reads "300 S".
	 */
	public static LookbackWindow of(jclient.Instrument2 instrument, boolean isOpenNow, int unitCount, TimeUnit unit) {
		// The window's length in milliseconds alone picks the bar filter.
		final solleza.settings.Filter period = periodFor(unitCount * unit.durationInMillis());
		final long bars = barCount(instrument, isOpenNow, period, unitCount, unit);
		final String label = labelFor(unitCount, unit);
		return new LookbackWindow(bars, period, label, false);
	}

	public static LookbackWindow ofExtended(jclient.Instrument2 instrument, boolean isOpenNow, int unitCount, TimeUnit unit) {
		final solleza.settings.Filter period = periodFor(unitCount * unit.durationInMillis());
		final long bars = barCount(instrument, isOpenNow, period, unitCount, unit);
		// Only the label is scaled: 3 DAYS becomes ceil(10.5) = 11 and reads "11 d", while the bar
		// count still covers 3 days.
		final String label = labelFor((int) Math.ceil((double) unitCount * 3.5D), unit);
		return new LookbackWindow(bars, period, label, false);
	}

	private static final solleza.settings.Filter periodFor(long timeAgoInMillis) {
		// Each band is an inclusive upper bound (10 s, 30 s, 90 s, 10 min, 30 min, 50 min);
		// anything longer uses dividendStep, which barCount counts in calendar days.
		if (timeAgoInMillis <= 1000L * 10L) {
			return solleza.settings.SettingsRegistry.volumeStep;
		} else if (timeAgoInMillis <= 1000L * 30L) {
			return solleza.settings.SettingsRegistry.pnlStep;
		} else if (timeAgoInMillis <= 1000L * 90L) {
			return solleza.settings.SettingsRegistry.openInterestStep;
		} else if (timeAgoInMillis <= 1000L * 60L * 10L) {
			return solleza.settings.SettingsRegistry.impliedVolStep;
		} else if (timeAgoInMillis <= 1000L * 60L * 30L) {
			return solleza.settings.SettingsRegistry.indexStep;
		} else if (timeAgoInMillis <= 1000L * 60L * 50L) {
			return solleza.settings.SettingsRegistry.premiumStep;
		} else {
			return solleza.settings.SettingsRegistry.dividendStep;
		}
	}

	private static String labelFor(int unitCount, TimeUnit unit) {
		// Sub-day units are all written in seconds, so 2 HOURS gives "7200 S". An unmatched unit
		// is logged and returns a text instead of a duration.
		if (unit == TimeUnit.SECONDS) {
			return unitCount + " S";
		} else if (unit == TimeUnit.MINUTES) {
			return unitCount * 60 + " S";
		} else if (unit == TimeUnit.HOURS) {
			return unitCount * 60 * 60 + " S";
		} else if (unit == TimeUnit.DAYS) {
			return unitCount + " d";
		} else if (unit == TimeUnit.WEEKS) {
			return unitCount + " W";
		} else if (unit == TimeUnit.MONTHS) {
			return unitCount + " m";
		} else if (unit == TimeUnit.YEARS) {
			return unitCount + " y";
		} else {
			jutils.AdjustmentSettings.logError("unknown unit type: " + unit);
			return "unknown unit type";
		}
	}

	private static long barCount(jclient.Instrument2 instrument, boolean isOpenNow, solleza.settings.Filter period, int unitCount, TimeUnit unit) {
		// With dividendStep one bar is one calendar day, counting 7 per week, 31 per month and 365
		// per year. A sub-day unit counts as whole calendar days, rounded up.
		if (period == solleza.settings.SettingsRegistry.dividendStep) {
			if (unit == TimeUnit.SECONDS || unit == TimeUnit.MINUTES || unit == TimeUnit.HOURS) {
				// Ceiling division: 2 HOURS is 7,200,000 ms; adding 86,399,999 and dividing by
				// 86,400,000 gives 1 bar.
				return (unitCount * unit.durationInMillis() + 86399999L) / 86400000L;
			} else if (unit == TimeUnit.DAYS) {
				return unitCount;
			} else if (unit == TimeUnit.WEEKS) {
				return unitCount * 7;
			} else if (unit == TimeUnit.MONTHS) {
				return unitCount * 31;
			} else if (unit == TimeUnit.YEARS) {
				return unitCount * 365;
			} else {
				jutils.AdjustmentSettings.logError("unknown unit type: " + unit);
				// An unmatched unit is logged and yields Long.MAX_VALUE as the count.
				return Long.MAX_VALUE;
			}
		} else {
			final long timeSpan = spanSeconds(instrument, isOpenNow, unitCount, unit);
			// Span in seconds divided by the filter's bar length in seconds; integer division
			// drops a partial bar.
			return timeSpan / (period.getMillis() / 1000L);
		}
	}

	private static long spanSeconds(jclient.Instrument2 instrument, boolean isOpenNow, int unitCount, TimeUnit unit) {
		if (unit == TimeUnit.SECONDS) {
			return unitCount;
		} else if (unit == TimeUnit.MINUTES) {
			return unitCount * 60;
		} else if (unit == TimeUnit.HOURS) {
			return unitCount * 60 * 60;
		} else {
			// Day-based units count 5 sessions a week, 21 a month and 250 a year, so 2 WEEKS with
			// 23,400 s sessions is 234,000 s.
			final long secondsInDay = tradingDaySeconds(instrument, isOpenNow);
			if (unit == TimeUnit.DAYS) {
				return unitCount * secondsInDay;
			} else if (unit == TimeUnit.WEEKS) {
				return unitCount * secondsInDay * 5;
			} else if (unit == TimeUnit.MONTHS) {
				return unitCount * secondsInDay * 21;
			} else if (unit == TimeUnit.YEARS) {
				return unitCount * secondsInDay * 250;
			} else {
				jutils.AdjustmentSettings.logError("unknown unit type: " + unit);
				return Long.MAX_VALUE;
			}
		}
	}

	private static long tradingDaySeconds(jclient.Instrument2 instrument, boolean isOpenNow) {
		final feature.liquidhours.TradingHours tradingHours = AppContext.instance().getTradingHoursCache().get(instrument);
		if (tradingHours != null) {
			// Maps calendar values 1 to 7 onto 3, 2, 1, 0, 6, 5, 4 before asking for a session.
			final int dayOfWeek = (11 - new LocalCalendar().get(7)) % 7;
			// Uses the current session's length while the market is open and the next session's
			// otherwise, converted from milliseconds to seconds.
			return (isOpenNow ? tradingHours.getCurrentSession(dayOfWeek) : tradingHours.getNextSession(dayOfWeek)).durationMillis() / 1000L;
		} else {
			// Asks the cache to load the hours for later calls, while this call falls back to a
			// fixed length.
			AppContext.instance().getTradingHoursCache().request(instrument, feature.liquidhours.Accumulator.DEFAULT);
			// fallback value is 6.5 hours: 60 * 60 * 6.5 = 23400
			return 23400L;
		}
	}
}
