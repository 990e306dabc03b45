/*
 * Checks that the ADX/DMI dialog panel shows the two averaging lengths taken from settings and
 * writes them back on update. A length outside the range one of its fields accepts leaves the
 * preset in place when errors are not displayed.
 */
package com.ib.indicators.adxdmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ib.indicators.ArraySeries;
import com.ib.support.indicator.IDialogAdjuster;

public class AdxDmiPanelTest {

    private static ArraySeries.Settings settings(int di, int adx) {
        ArraySeries.Settings settings = new ArraySeries.Settings();
        settings.put("avgBarsInDI", di);
        settings.put("avgBarsInADX", adx);
        return settings;
    }

    @Test
    public void theDialogShowsTheLengthsAndStoresThemBackOrThePresetForAnOutOfRangeOne() {
        AdxDmiPanel panel = new AdxDmiPanel();
        // IDialogAdjuster.NULL is passed in place of a real dialog adjuster.
        panel.configureUIFromSettings(settings(14, 20), IDialogAdjuster.NULL);
        ArraySeries.Settings stored = settings(0, 0);
        // The false argument turns off error display, and the update still reports success.
        assertTrue(panel.updateSettingsFromUI(stored, false));
        assertEquals(14, stored.getInt("avgBarsInDI"));
        assertEquals(20, stored.getInt("avgBarsInADX"));

        // 150 bars lies above the 0..100 the ADX field accepts: without error display the preset 9 is kept
        panel.configureUIFromSettings(settings(14, 150), IDialogAdjuster.NULL);
        assertTrue(panel.updateSettingsFromUI(stored, false));
        assertEquals(9, stored.getInt("avgBarsInADX"));
    }
}
