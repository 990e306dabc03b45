/*
 * Tests IniFile and Setting on files written into a temporary folder. Lookups ignore the case of
 * section and key. A Setting whose value is absent or won't parse gives its default. A saved value
 * survives a reload next to the file's other values and one added by writeLocale, and a missing
 * file loads empty.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each test calls this at most once, since TemporaryFolder.newFile fails when the file already
     * exists.
     */
    private String write(String text) throws IOException {
        File file = folder.newFile("test.ini");
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    @Test
    public void loginSettingsAreReadBySectionAndKeyInAnyCase() throws IOException {
        // The first line, starting with a semicolon, is a comment and must not disturb the
        // sections after it.
        String path = write("; comment\n[Logon]\nUseSSL=true\nRemotePort=4001\n[Communication]\nSettingsDir=/tmp/x\n");
        IniFile ini = new IniFile();
        assertTrue(ini.load(path));

        assertTrue(new Setting(ini, "logon", "usessl", false).getBoolean());
        assertEquals(4001, new Setting(ini, "Logon", "RemotePort", 0).getInt());
        assertEquals("/tmp/x", new Setting(ini, "Communication", "SettingsDir", null).getString());
        assertNull(ini.getValue("Logon", "Missing"));
    }

    @Test
    public void settingFallsBackToItsDefault() throws IOException {
        IniFile ini = new IniFile();
        ini.load(write("[Pacing]\nTimeSlice=abc\nMsgsPerSlice=1\n"));

        // abc is not a number, so getInt gives the default 7; the value 1 reads as true.
        assertEquals(7, new Setting(ini, "Pacing", "TimeSlice", 7).getInt());
        assertTrue(new Setting(ini, "Pacing", "MsgsPerSlice", false).getBoolean());
        assertFalse(new Setting(ini, "Pacing", "Absent", false).getBoolean());
        // The file has no Logon section here, so the empty default comes back.
        assertEquals("", new Setting(ini, "Logon", "Locale", "").getValue());
    }

    @Test
    public void savedValueSurvivesReloadAndKeepsOtherValues() throws IOException {
        String path = write("[Logon]\nHost=a\n[Communication]\nDebug=1\n");
        IniFile ini = new IniFile();
        ini.read(path);
        new Setting(ini, "Communication", "SettingsDir", null).setValue("/data");
        assertTrue(ini.save(path));

        // writeLocale works on the file by path after save, and the reload below expects its value
        // beside the saved ones.
        IniFile.writeLocale(path, "de_DE");

        IniFile reloaded = new IniFile();
        reloaded.load(path);
        assertEquals("/data", reloaded.getValue("Communication", "SettingsDir"));
        assertEquals("1", reloaded.getValue("Communication", "Debug"));
        assertEquals("a", reloaded.getValue("Logon", "Host"));
        assertEquals("de_DE", reloaded.getValue("Logon", "Locale"));
    }

    @Test
    public void missingFileLoadsEmpty() {
        IniFile ini = new IniFile();
        assertFalse(ini.load(new File(folder.getRoot(), "none.ini").getPath()));
        assertTrue(ini.isEmpty());
        // A bare file name has no directory part, so getDirectory gives the empty string.
        assertEquals("", IniFile.getDirectory("jts.ini"));
    }
}
