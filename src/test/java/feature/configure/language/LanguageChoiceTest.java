/*
 * Starts a trading server whose web handler listens on a free port and points the download address
 * property at it. It also gives login settings and the ini path a temporary directory. The test
 * then reads the offered languages and downloads the German texts. setUp changes shared state: a
 * system property, the login config, the ini path and the context class loader, which it saves
 * first. tearDown puts each of these back and reloads the language, so later tests start from the
 * defaults.
 */
package feature.configure.language;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import belvalio.IniFile;
import belvalio.Settings;

import ji18n.Language;
import ji18n.LocaleSettings;

import jclient.login.ConfigureOnDoubleClick;
import jclient.login.LoginConfig;

import standin.TradingServer;
import standin.WebServer;

import trader.common.url.DownloadUrls;
import trader.common.url.UrlDispatcher;

/**
 * The languages offered and the texts of the one chosen come from the files of the download
 * address (the stand-in's web side), into the settings directory.
 */
public class LanguageChoiceTest {
    private TradingServer server;
    private File dir;
    private ClassLoader loader;

    @Before
    public void setUp() throws Exception {
        Properties options = new Properties();
        // An http value of 0 asks for a web handler on any free port. The port actually used is
        // read from the server's WebServer handler below.
        options.setProperty("http", "0");
        server = TradingServer.start(0, new File("stubs/standin/users.txt"), options);
        // The port stays at -1 if no WebServer handler is found.
        int port = -1;
        for (Object handler : server.getHandlers()) {
            if (handler instanceof WebServer) {
                port = ((WebServer) handler).getPort();
            }
        }
        System.setProperty(UrlDispatcher.DOWNLOAD_URL_PROPERTY, "http://localhost:" + port + "/download");
        dir = Files.createTempDirectory("language").toFile();
        LoginConfig config = new LoginConfig();
        config.setSettingsDir(dir.getPath());
        Settings.setLoginConfig(config);
        IniFile.setPath(new File(dir, IniFile.FILE_NAME).getPath());
        // Saved so tearDown can restore it after the language reload.
        loader = Thread.currentThread().getContextClassLoader();
        // as the start has it once a locale is set
        Language.setUseDefaultLanguage(false);
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(UrlDispatcher.DOWNLOAD_URL_PROPERTY);
        System.clearProperty(LocaleSettings.LOCALE_PROPERTY);
        Settings.setApplicationContext(new ConfigureOnDoubleClick());
        IniFile.restoreOriginal();
        Thread.currentThread().setContextClassLoader(loader);
        // Reloads the texts after everything else is restored, so the German strings do not carry
        // into later tests.
        Language.reload(true);
    }

    @Test
    public void languagesAndTheTextsOfTheChosenOneAreDownloaded() {
        SupportedLocale[] locales = LanguageSupport.getSupportedLocales();
        // Three locales are expected, with de_DE second, the third not official, and a flag icon
        // for de.
        assertEquals(3, locales.length);
        assertEquals("de_DE", locales[1].getCode());
        assertEquals(false, locales[2].isOfficial());
        assertEquals(true, LanguageSupport.getFlagIcon("de") != null);

        // Applying the locale and reloading writes the language file into the temporary settings
        // directory, under the file name from DownloadUrls. After that, Login reads as the German
        // text.
        LanguageSupport.applyLocale(new Locale("de", "DE"));
        Language.reload(true);
        assertEquals(true, new File(dir, DownloadUrls.LANGUAGE_JAR.getFileName()).isFile());
        assertEquals("Anmelden", Language.get("Login"));
    }
}
