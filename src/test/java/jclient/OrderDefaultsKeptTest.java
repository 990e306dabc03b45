package jclient;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import belvalio.OrderDefaultLink;

/**
 * A preset changed in the session is written with the settings and is the preset of the
 * next session that starts in the same settings directory.
 */
public class OrderDefaultsKeptTest {

    @Test
    public void aChangedPresetIsKeptAcrossARestart() throws Exception {
        File dir = Files.createTempDirectory("presets").toFile();
        AppContext first = new AppContext() {
        };
        first.setSettingsDir(dir.getPath());
        first.getOrderDefaultSet().findLinkByKey("STK", null).getOrderDefault().setDefSize(300);
        first.saveSettings();

        AppContext next = new AppContext() {
        };
        next.setSettingsDir(dir.getPath());
        assertEquals(300, next.getOrderDefaultSet().findLinkByKey("STK", null).getOrderDefault().getDefSize());
    }

    /** A restart keeps one bond preset instead of adding another one each time. */
    @Test
    public void aRestartAddsNoSecondBondPreset() throws Exception {
        File dir = Files.createTempDirectory("presets").toFile();
        AppContext first = new AppContext() {
        };
        first.setSettingsDir(dir.getPath());
        first.getOrderDefaultSet();
        first.saveSettings();

        AppContext next = new AppContext() {
        };
        next.setSettingsDir(dir.getPath());
        int bonds = 0;
        for (Object link : next.getOrderDefaultSet().getOrderDefaultRoot().getSubTree()) {
            if ("BOND".equals(((OrderDefaultLink) link).getOrderDefault().getSecType())) {
                bonds++;
            }
        }
        assertEquals(1, bonds);
    }
}
