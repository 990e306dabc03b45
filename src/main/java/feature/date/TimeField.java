package feature.date;

/**
 * A time of day with its zone, typed in the given pattern such as "HH:mm zzzz".
 */
public class TimeField extends DatePicker {

	public TimeField(String pattern) {
		super(pattern);
	}
}
