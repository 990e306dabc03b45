/*
 * Request covering a time span from a date to the next day. Both ends are formatted as
 * "yyyyMMdd-HH:mm:ss" in GMT, logged, and sent after field 6040=72 as 6536 and 6537, with the
 * label as 6556.
 */
package jfix;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jutils.AdjustmentSettings;
import jutils.CustomCalendar;
import jutils.Fields;
import jutils.TimeZoneUtils;

public class TradeRequest extends CustomMessage {

	private final String dateText;
	private final String nextDayText;
	private final String label;
	
	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance is used only inside
	 * formatDate's lock.
	 */
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
	static {
		TIME_FORMAT.setTimeZone( TimeZoneUtils.getTimeZone( "GMT") );
	}
	
	
	protected TradeRequest( Date date, String label, String nextDayText) {
		final CustomCalendar calendar = toCalendar(date);
		this.nextDayText = formatNextDay( calendar);			
		// Here nextDayText is the parameter, which hides the field: the start is the caller's text
		// as given, while the end still comes from date.
		this.dateText = nextDayText;
		this.label = label;
	}
	
	public TradeRequest( Date date, String label) {
		final CustomCalendar calendar = toCalendar(date);
		this.dateText = formatDate( calendar.getTime() );			
		this.nextDayText = formatNextDay( calendar);			
		this.label = label;
	}

	private static CustomCalendar toCalendar(Date date) {
		final CustomCalendar calendar = new CustomCalendar();
		calendar.setTime(date);
		Fields.normalize((Calendar) calendar);
		return calendar;
	}

	private static String formatNextDay( CustomCalendar calendar) {
		return formatDate( calendar.plusDays( 1).getTime() );
	}
	
	@Override
	public void encode(StringBuffer buf) {
		AdjustmentSettings.log("Sending trade request from " + dateText + " to " + nextDayText);
		appendIntTag(buf, 6040, 72);
		appendTag( buf, 6536, dateText);
		appendTag( buf, 6537, nextDayText);
		appendTag( buf, 6556, label);
	}

	private static String formatDate(Date date) {
		synchronized ( TIME_FORMAT ) {
			return TIME_FORMAT.format( date);
		}		
	}	
}
