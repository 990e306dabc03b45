/*
 * Tests indicator settings built as a MACD with an EMA as its base indicator, checking both their
 * cache keys and how their variables read as numbers.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TwsIndicatorSettingsTest {

    /**
     * Builds a MACD whose signal length and base EMA length vary, with calculationParameter fixed
     * at 0.5.
     */
    private static TwsIndicatorSettings macd(int signal, int fastLength) {
        TwsIndicatorSettings fast = new TwsIndicatorSettings();
        fast.className("EMA");
        fast.put("avgLength", fastLength);
        TwsIndicatorSettings settings = new TwsIndicatorSettings();
        settings.className("MACD");
        settings.put("signalLength", signal);
        settings.put("calculationParameter", 0.5);
        settings.setBaseIndicatorSettings(0, fast);
        return settings;
    }

    @Test
    public void cacheKeyFollowsValuesAndBaseIndicators() {
        // Equal inputs give equal keys. Changing the signal from 9 to 10, or only the base EMA
        // length from 12 to 26, gives a different key.
        assertEquals(macd(9, 12).createCacheKey(), macd(9, 12).createCacheKey());
        assertFalse(macd(9, 12).createCacheKey().equals(macd(10, 12).createCacheKey()));
        // Settings that differ only in a base indicator calculate other values.
        assertFalse(macd(9, 12).createCacheKey().equals(macd(9, 26).createCacheKey()));
    }

    @Test
    public void variablesReadAsNumbersWithMissingOnesZero() {
        TwsIndicatorSettings settings = macd(9, 12);
        assertEquals(12, settings.getBaseIndicatorSettings()[0].getLength());
        // 0.5 reads as 0 as an int but as 0.5 as a double. A missing name and a text value both
        // read as 0.
        assertEquals(0, settings.getInt("calculationParameter"));
        assertEquals(0.5, settings.getDouble("calculationParameter"), 0);
        assertEquals(0, settings.getInt("missing"));
        settings.getVariableMap().put("label", "text");
        assertEquals(0, settings.getDouble("label"), 0);
    }
}
