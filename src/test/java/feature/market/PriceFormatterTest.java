/*
 * Checks that PriceFormatter divides a value by its magnifier and groups thousands with the
 * settings' two decimals. With a magnifier of 2, 2469 becomes 1234.5, and the last flag drops a
 * trailing zero when true.
 */
package feature.market;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void valueIsUnmagnifiedAndShownWithTheSettingsDecimals() {
        QuoteSettings settings = new QuoteSettings(true, 2);
        assertEquals("1,234.5", PriceFormatter.format(settings, 2469, 2, true));
        assertEquals("1,234.50", PriceFormatter.format(settings, 2469, 2, false));
        // A magnifier that is not set leaves the value as it is.
        assertEquals("25,000", PriceFormatter.format(settings, 25000, 0, true));
        // Double.MAX_VALUE comes out as an empty string rather than a number.
        assertEquals("", PriceFormatter.format(settings, Double.MAX_VALUE, 1, true));
    }
}
