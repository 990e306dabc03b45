package trader.order.entry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jutils.DateFormats;
import jutils.TimeStamp;

/**
 * A field for a date and time of day, typed as the server spells them ("yyyyMMdd HH:mm:ss"). The
 * text the field is made with tells the user how to type it and shows as its tooltip. The time
 * read back is the one set, taken over from the text once the user typed another valid one.
 */
public class TimeField {

    private static final String FORMAT = DateFormats.datePattern() + " " + DateFormats.timePattern();

    private final JTextField field = new JTextField(18);
    private TimeStamp time;
    private String shownText = "";

    public TimeField(String hint) {
        field.setToolTipText(hint);
    }

    public JComponent getComponent() {
        return field;
    }

    /** Shows the time; null empties the field. */
    public void setTime(TimeStamp time) {
        this.time = time;
        shownText = time == null ? "" : format(time);
        field.setText(shownText);
    }

    /**
     * The time of the field. Text the user changed is read first; text that is no valid time
     * leaves the time as it was.
     */
    public TimeStamp getTime() {
        String text = field.getText() == null ? "" : field.getText().trim();
        if (!text.equals(shownText)) {
            TimeZone zone = time != null ? time.getTimeZone() : TimeZone.getDefault();
            TimeStamp typed = parse(text, zone);
            if (typed != null) {
                time = typed;
                shownText = text;
            }
        }
        return time;
    }

    /** The time of the text, read in the zone the field shows; null for text that is no time. */
    private static TimeStamp parse(String text, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setLenient(false);
        f.setTimeZone(zone);
        try {
            TimeStamp typed = new TimeStamp(f.parse(text).getTime());
            typed.setTimeZone(zone);
            return typed;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(TimeStamp time) {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setTimeZone(time.getTimeZone());
        return f.format(time.getTime());
    }
}
