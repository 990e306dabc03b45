package feature.date;

/**
 * A time of day typed in the given pattern, such as "HH:mm".
 */
public class TimeInput extends DatePicker {

	public TimeInput(String pattern) {
		super(pattern);
	}
}
