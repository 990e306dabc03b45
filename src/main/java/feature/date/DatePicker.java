package feature.date;

import java.awt.BorderLayout;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalQueries;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A date and time typed as text in a fixed pattern. The text is parsed when the value is asked
 * for, so the field may hold any text while the user edits it.
 */
public class DatePicker extends JPanel {
	public static final String DATE_TIME_PATTERN = "yyyyMMdd HH:mm:ss";
	public static final String DATE_PATTERN = "yyyyMMdd";

	private final String pattern;
	private final JTextField textField = new JTextField(12);
	private Calendar last;

	public DatePicker() {
		this(DATE_TIME_PATTERN);
	}

	/**
	 * The picker is itself the component that holds its text field.
	 */
	public DatePicker(String pattern) {
		super(new BorderLayout());
		this.pattern = pattern;
		textField.setToolTipText(pattern);
		add(textField, BorderLayout.CENTER);
	}

	public String getPattern() {
		return pattern;
	}

	public JComponent getComponent() {
		return this;
	}

	public JComponent getEditorComponent() {
		return this;
	}

	public JTextField getEditor() {
		return textField;
	}

	public JTextField getTextField() {
		return textField;
	}

	/**
	 * The name of the value in messages: the pattern the text must follow.
	 */
	public String getLabel() {
		return pattern;
	}

	public String getText() {
		return textField.getText().trim();
	}

	public void setText(String text) {
		textField.setText(text == null ? "" : text);
	}

	/**
	 * Shows the date in the pattern; null empties the field.
	 */
	public void setDate(Date date) {
		setText(date == null ? "" : newFormat().format(date));
	}

	public void setTime(Date date) {
		setDate(date);
	}

	/**
	 * The value as a calendar, or null while the field is empty; while other text does not follow
	 * the pattern (as the user types), the last value that did, or null if none did. A zone in the text becomes the zone of the
	 * calendar. Text holding only a date is read as midnight.
	 */
	public Calendar getCalendar() {
		Calendar calendar = parse(getText(), pattern);
		if (calendar == null && !DATE_PATTERN.equals(pattern) && pattern.startsWith(DATE_PATTERN)) {
			calendar = parse(getText(), DATE_PATTERN);
		}
		if (calendar != null) {
			last = calendar;
		} else if (getText().isEmpty()) {
			last = null;
		}
		return last == null ? null : (Calendar) last.clone();
	}

	public Date getDate() {
		Calendar calendar = getCalendar();
		return calendar == null ? null : calendar.getTime();
	}

	@Override
	public void setEnabled(boolean enabled) {
		textField.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	private SimpleDateFormat newFormat() {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format;
	}

	private static Calendar parse(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(text, position);
		if (date == null || position.getIndex() != text.length()) {
			return null;
		}
		Calendar calendar = (Calendar) format.getCalendar().clone();
		calendar.setTimeZone(zoneOf(text, pattern, format.getTimeZone()));
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * The zone written in the text when the pattern has one, else the given zone.
	 */
	private static TimeZone zoneOf(String text, String pattern, TimeZone otherwise) {
		if (pattern.indexOf('z') < 0 && pattern.indexOf('Z') < 0) {
			return otherwise;
		}
		try {
			ZoneId zone = DateTimeFormatter.ofPattern(pattern).parse(text).query(TemporalQueries.zone());
			return zone == null ? otherwise : TimeZone.getTimeZone(zone);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
