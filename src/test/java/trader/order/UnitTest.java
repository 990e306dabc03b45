/*
 * Tests how each Unit parses a trailing amount and formats it back.
 */
package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import trader.common.FilterException;

public class UnitTest {

    @Test
    public void aTrailingAmountIsReadAndShownInItsUnit() throws FilterException {
        // Surrounding spaces and the percent sign are accepted, and the last argument is the base
        // price.
        assertEquals(2.5, Unit.PERCENT.parse(" 2.5% ", null, null, 100.0), 0.0);
        assertEquals("2.5%", Unit.format(2.5, Unit.PERCENT));
        assertEquals("0.25", Unit.format(0.25, Unit.PRICE));
        // Double.MAX_VALUE formats to no text.
        assertEquals("", Unit.format(Double.MAX_VALUE, Unit.PRICE));
        // an absolute price is kept as its distance from the base price
        assertEquals(1.5, Unit.ABSOLUTE.parse("48.5", null, null, 50.0), 1e-9);
    }

    @Test
    public void amountsThatAreNoNumberOrOutOfRangeAreRefused() {
        // A percentage over 100, non-numeric text and a negative price must each throw
        // FilterException; reaching fail means one of them was accepted, and its unit and text
        // name it.
        String[][] bad = { { "PERCENT", "101" }, { "PRICE", "abc" }, { "PRICE", "-1" } };
        for (int i = 0; i < bad.length; i++) {
            try {
                Unit.valueOf(bad[i][0]).parse(bad[i][1], null, null, Double.MAX_VALUE);
                fail(bad[i][0] + " " + bad[i][1]);
            } catch (FilterException expected) {
            }
        }
    }
}
