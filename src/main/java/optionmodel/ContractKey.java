package optionmodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * An expiry date of the option model, read from "yyyyMMdd" or, for a contract month,
 * "yyyyMM" (taken as the first of the month). Keys compare by date.
 */
public class ContractKey {

	private static final double MS_PER_YEAR = 365.25 * 24 * 60 * 60 * 1000;

	private final Calendar date;

	public ContractKey(String text) throws ParseException {
		if (text == null) {
			throw new ParseException("no date", 0);
		}
		String t = text.trim();
		String pattern = t.length() == 6 ? "yyyyMM" : "yyyyMMdd";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		Date d = format.parse(t.length() > 8 ? t.substring(0, 8) : t);
		date = new GregorianCalendar();
		date.setTime(d);
	}

	/**
	 * The date as a calendar.
	 */
	public Calendar getDate() {
		return (Calendar) date.clone();
	}

	public boolean isBefore(ContractKey other) {
		return date.before(other.date);
	}

	public boolean isAfter(ContractKey other) {
		return date.after(other.date);
	}

	public boolean isAfterDate(Calendar day) {
		return date.after(day);
	}

	/**
	 * Months from the current month to the expiry month: 0 for this month.
	 */
	public int getIndex() {
		Calendar now = new GregorianCalendar();
		return (date.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - now.get(Calendar.MONTH);
	}

	/**
	 * Years from now to the expiry, negative once it has passed.
	 */
	public static double getYearsTillExpiry(GregorianCalendar expiry) {
		return (expiry.getTimeInMillis() - System.currentTimeMillis()) / MS_PER_YEAR;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContractKey && date.getTimeInMillis() == ((ContractKey) o).date.getTimeInMillis();
	}

	@Override
	public int hashCode() {
		return (int) (date.getTimeInMillis() ^ (date.getTimeInMillis() >>> 32));
	}

	@Override
	public String toString() {
		return new SimpleDateFormat("yyyyMMdd").format(date.getTime());
	}
}
