/*
 * Checks that DurationFormat shows milliseconds as minutes and seconds, adding an hours field when
 * needed, and parses its own text back to the same milliseconds. A subclass may override
 * format(long) to supply its own text, and returning null leaves the standard text in place.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatTest {

    @Test
    public void durationsShowHoursOnlyWhenNeeded() {
        DurationFormat format = new DurationFormat(0, 2);
        // 123000 ms is 2 min 3 s, giving "2:03"; 3723000 ms is 1 h 2 min 3 s, giving "1:02:03".
        assertEquals("2:03", format.format(Long.valueOf(123000)));
        assertEquals("1:02:03", format.format(Long.valueOf(3723000)));
        assertEquals("-0:05", format.format(Long.valueOf(-5000)));
        // With 3 instead of 2, even 9999 ms shows an hours field, and the fraction is dropped:
        // 9.999 s shows as 09.
        assertEquals("0:00:09", new DurationFormat(0, 3).format(Long.valueOf(9999)));
    }

    @Test
    public void textReadsBackToMilliseconds() throws Exception {
        DurationFormat format = new DurationFormat(0, 2);
        assertEquals(Long.valueOf(3723000), format.parseObject("1:02:03"));
        assertEquals(Long.valueOf(3723000), format.parseObject(format.format(Long.valueOf(3723000))));
    }

    @Test
    public void subclassTextWinsOverTheStandardOne() {
        DurationFormat blankBelow = new DurationFormat(1000, 2) {
            protected StringBuffer format(long millis) {
                // Blank below the threshold, the 1000 given to the constructor; null otherwise, so
                // 1000 ms gets the standard "0:01".
                return millis < getThreshold() ? new StringBuffer("") : null;
            }
        };
        assertEquals("", blankBelow.format(Long.valueOf(999)));
        assertEquals("0:01", blankBelow.format(Long.valueOf(1000)));
    }
}
