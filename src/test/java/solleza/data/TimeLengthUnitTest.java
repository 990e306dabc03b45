/*
 * Checks how TimeLengthUnit reads a time length such as "2 W": the letter picks the unit, the
 * leading number is the count, and toMillis multiplies them. Unknown, empty or null text gives no
 * unit, and a missing number gives a count of 0.
 */
package solleza.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeLengthUnitTest {

    @Test
    public void timeLengthIsCountTimesUnit() {
        TimeLengthUnit unit = TimeLengthUnit.fromTimeLength("2 W");
        assertEquals(TimeLengthUnit.WEEKS, unit);
        assertEquals(2, TimeLengthUnit.parseCount("2 W"));
        // Two weeks are 14 days of 86,400,000 ms each, 1,209,600,000 ms.
        assertEquals(14L * 86400000L, unit.toMillis(TimeLengthUnit.parseCount("2 W")));
    }

    @Test
    public void unknownOrMissingPartsGiveNullAndZero() {
        assertNull(TimeLengthUnit.fromTimeLength("3 X"));
        assertNull(TimeLengthUnit.fromTimeLength(""));
        assertNull(TimeLengthUnit.fromTimeLength(null));
        assertEquals(0, TimeLengthUnit.parseCount("D"));
        // A lowercase unit letter with no space before it is still read as days.
        assertEquals(TimeLengthUnit.DAYS, TimeLengthUnit.fromTimeLength("1d"));
    }
}
