package feature.algotrader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookbackWindowTest {

    @Test
    public void aShortLookBackCountsBarsOfItsPeriod() {
        // Five minutes fall under the 5 s step: 300 s in bars of 5 s.
        LookbackWindow window = LookbackWindow.of(null, true, 5, TimeUnit.MINUTES);
        assertEquals(solleza.settings.SettingsRegistry.volumeStep, window.getPeriod());
        assertEquals(60L, window.getBars());
    }
}
