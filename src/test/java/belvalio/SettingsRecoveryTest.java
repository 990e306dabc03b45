package belvalio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import jclient.AppContext;

import jutils.UserInfo;

/**
 * The session's settings are saved through a verified temp file into the settings file and
 * the user's copy; when the settings file is broken, the copy is offered for recovery and loads
 * what was saved.
 */
public class SettingsRecoveryTest {
    private final String userId = UserInfo.getUserId();
    private final String usersDir = UserInfo.getUsersDir();

    @After
    public void tearDown() {
        UserInfo.setUserId(userId);
        UserInfo.setUsersDir(usersDir);
    }

    @Test
    public void aBrokenSettingsFileIsRecoveredFromTheUsersCopy() throws Exception {
        File dir = Files.createTempDirectory("settings").toFile();
        AppContext context = new AppContext() {
        };
        context.setSettingsDir(dir.getPath());
        UserInfo.setUserId("demo1");
        UserInfo.setUsersDir(dir.getPath());
        new File(dir, "demo1").mkdir();
        context.getSettings().setFontSize(17);
        // as an order ticket leaves it: a constant of a kind without a plain constructor
        context.getSettings().getVolatilitySettings().setVolType(jfix.VolType.ANNUAL);
        // as an open option trader leaves it: its underlying, a pair without a public plain constructor
        OptionTraderContent optionTrader = new OptionTraderContent();
        optionTrader.setConidExchangePair(jfix.ConidExchangePair.fromConid(1001));
        context.getSettings().setWindowsSettings(new WindowsSettings());
        context.getSettings().getWindowsSettings().get("Option Trader").setContent(optionTrader);

        context.saveSettings();

        File file = new File(Settings.getSettingsFile(context));
        assertTrue(file.isFile() && new File(dir, "tws.demo1.xml").isFile());
        assertTrue(!new File(Settings.getTempSettingsFile(context)).exists());
        Files.write(file.toPath(), "<Settings><ui>".getBytes("UTF-8"));
        assertArrayEquals(new String[] { "tws.demo1.xml" }, Settings.listSettingsFiles(context));
        Settings recovered = new Settings();
        assertTrue(recovered.loadSettingsFile(context, Settings.resolveFilePath(context, "tws.demo1.xml")));
        assertEquals(17, recovered.getFontSize());
        assertTrue(recovered.getVolatilitySettings().getVolType() == jfix.VolType.ANNUAL);
        assertEquals(1001, recovered.getWindowsSettings().get("Option Trader").getContent().getConidExchangePair().getConid());
    }
}
