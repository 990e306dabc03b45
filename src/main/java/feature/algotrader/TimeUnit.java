package feature.algotrader;

import ji18n.Language;

/**
 * The units in which the algo trader takes spans of time (price look-back, time between orders).
 * Each unit has its length and the largest count of it that a span may hold: one day of the
 * intraday units, one year of the others.
 */
public enum TimeUnit {
	SECONDS(1L, 86400, "Seconds"),
	MINUTES(60L, 1440, "Minutes"),
	HOURS(60L * 60, 24, "Hours"),
	DAYS(24L * 60 * 60, 365, "Days"),
	WEEKS(7L * 24 * 60 * 60, 52, "Weeks"),
	MONTHS(30L * 24 * 60 * 60, 12, "Months"),
	YEARS(365L * 24 * 60 * 60, 1, "Years");

	private final long seconds;
	private final int maxQuantity;
	private final String key;

	private TimeUnit(long seconds, int maxQuantity, String key) {
		this.seconds = seconds;
		this.maxQuantity = maxQuantity;
		this.key = key;
	}

	public long durationInSeconds() {
		return seconds;
	}

	public long durationInMillis() {
		return seconds * 1000L;
	}

	/** The largest count of this unit that a span may hold. */
	public int maxQuantity() {
		return maxQuantity;
	}

	/** The name of the unit, as the user reads it. */
	public String text() {
		return Language.get(key);
	}

	/** The unit whose length is the given duration; SECONDS when no unit has that length. */
	public static TimeUnit getFromDuration(long durationInMillis) {
		TimeUnit[] units = values();
		for (int i = 0; i < units.length; i++) {
			if (units[i].durationInMillis() == durationInMillis) {
				return units[i];
			}
		}
		return SECONDS;
	}

	@Override
	public String toString() {
		return text();
	}
}
