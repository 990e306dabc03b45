package feature.date;

/**
 * A date typed as yyyyMMdd.
 */
public class DateInput extends DatePicker {

	public DateInput() {
		super(DATE_PATTERN);
	}
}
