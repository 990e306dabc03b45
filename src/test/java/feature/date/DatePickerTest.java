/*
 * Checks how the date fields turn typed text into a Calendar and format one back. A full
 * date-and-time text keeps its hour, while a date-only text in either the compact or the dashed
 * form gives midnight. An empty picker has no calendar, and a null date formats as empty text. A
 * zone in a TimeField pattern becomes the calendar's zone, and an impossible date gives null.
 */
package feature.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DatePickerTest {

    @Test
    public void textIsReadInThePatternOrAsADateOnly() {
        DatePicker picker = new DatePicker();
        picker.setText("20270105 14:30:00");
        Calendar full = picker.getCalendar();
        assertEquals(14, full.get(Calendar.HOUR_OF_DAY));

        picker.setText("20270105");
        assertEquals(0, picker.getCalendar().get(Calendar.HOUR_OF_DAY));

        picker.setText("2027-01-05");
        assertEquals(0, picker.getCalendar().get(Calendar.HOUR_OF_DAY));
        // A picker that was never given text reports no calendar rather than a default date.
        assertNull(new DatePicker().getCalendar());

        picker.setDate(new GregorianCalendar(2027, 0, 5, 9, 15, 0).getTime());
        assertEquals("20270105 09:15:00", picker.getText());
        picker.setDate(null);
        assertEquals("", picker.getText());
    }

    @Test
    public void zoneTypedInTheTextBecomesTheCalendarsZone() {
        TimeField field = new TimeField("HH:mm zzzz");
        field.setText("09:30 GMT+02:00");
        // "GMT+02:00" gives a raw offset of 2 * 3600000 = 7,200,000 ms.
        assertEquals(2 * 3600000, field.getCalendar().getTimeZone().getRawOffset());

        DateInput input = new DateInput();
        input.setText("20271301");
        // With 13 in the month place the text is no date, and the input gives null instead of
        // rolling the date over.
        assertNull(input.getCalendar());
    }
}
