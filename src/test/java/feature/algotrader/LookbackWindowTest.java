package feature.algotrader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookbackWindowTest {

    @Test
    public void aShortLookBackCountsBarsOfItsPeriod() {
        // Five minutes (300000 ms) fall under the 30 s step: 300 s in bars of 30 s.
        LookbackWindow window = LookbackWindow.of(null, true, 5, TimeUnit.MINUTES);
        assertEquals(solleza.settings.SettingsRegistry.impliedVolStep, window.getPeriod());
        assertEquals(10L, window.getBars());
        // Five days are past every bound: a bar a day.
        assertEquals(5L, LookbackWindow.of(null, true, 5, TimeUnit.DAYS).getBars());
        // Two hours are past every bound too: they take a day's bar.
        assertEquals(1L, LookbackWindow.of(null, true, 2, TimeUnit.HOURS).getBars());
    }
}
