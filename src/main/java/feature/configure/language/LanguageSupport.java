/*
 * Manages the language files kept in the context directory and the saved locale setting.
 * language.jar is downloaded when needed and put on the thread's context class loader; locales.jar
 * supplies locales.xml, parsed into the supported-locale list, plus the flag images;
 * messageurls.properties is downloaded and passed to Language.setMessages. The locale list and the
 * flag icons are cached in static fields after their first use, and flag loading walks that list,
 * so getSupportedLocales must run before getFlagIcon. The chosen locale is kept under Logon/Locale
 * in the ini file and passed on through the locale_to_use system property.
 */
package feature.configure.language;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipFile;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import jfix.PhoneParser;

import ji18n.Language;
import ji18n.LocaleUtils;

import belvalio.IniFile;
import belvalio.Setting;
import belvalio.Settings;

import jutils.AdjustmentSettings;
import jutils.ArString;
import jutils.LanguageDownloadStatus;
import jutils.DownloadHelper;
import jutils.RemoteUrl;

import mivalia.XmlParser;

import trader.common.url.DownloadUrls;

public class LanguageSupport {
    private static final String LOCALES_JAR_NAME = "locales.jar";
    private static final String LANGUAGE_JAR_NAME = "language.jar";
    private static final String MESSAGE_URLS_NAME = "messageurls.properties";
    private static final String ERROR_LOCATION_KEY = "error_file_location";
    /**
     * Null until getSupportedLocales first runs; after that it is an array, empty when nothing
     * could be read, and it is not reloaded.
     */
    private static SupportedLocale[] supportedLocales = null;
    /**
     * Keys are upper-case flag codes; the map is created empty on the first getFlagIcon call and
     * filled once.
     */
    private static Map flagIcons = null;
    private static boolean localeChanged;
    public static int retryCount;

    /**
     * With z true an existing language.jar is kept and a missing one is downloaded, except when
     * LocaleUtils' default locale is en_US, which is left with no jar; with z false it is always
     * downloaded. The result turns false once the file is broken. If the download status reports
     * failure, or anything throws, the warning below is logged and the jar is not loaded;
     * otherwise loadLanguageJar gets the result, which is then returned.
     */
    public static boolean ensureLanguageJar(boolean z) {
        int i = retryCount;
        Locale b2 = LocaleUtils.getDefaultLocale();
        boolean z2 = false;
        try {
            File file = new File(languageJarPath());
            LanguageDownloadStatus a2 = DownloadHelper.createStatus();
            boolean z3 = z;
            if (i == 0) {
                if (z3) {
                    boolean exists = file.exists();
                    if (i == 0) {
                        if (!exists) {
                            // English needs no language jar
                            exists = Locale.US.equals(b2);
                            if (i == 0) {
                                if (!exists) {
                                    DownloadHelper.download(DownloadUrls.LANGUAGE_JAR.getUrl(), languageJarPath(), a2);
                                }
                                // In the z-true branch the result is whether the file exists now,
                                // e.g. false for en_US with no jar on disk.
                                exists = file.exists();
                            }
                        } else {
                            exists = file.exists();
                        }
                    }
                    z2 = exists;
                    if (i != 0) {
                        DownloadHelper.download(DownloadUrls.LANGUAGE_JAR.getUrl(), languageJarPath(), a2);
                        z3 = a2.isDownloaded();
                        z2 = z3;
                    }
                } else {
                    // Here the result is the status's downloaded flag rather than whether the file
                    // exists.
                    DownloadHelper.download(DownloadUrls.LANGUAGE_JAR.getUrl(), languageJarPath(), a2);
                    z3 = a2.isDownloaded();
                    z2 = z3;
                }
            } else {
                z2 = z3;
            }
            boolean a3 = DownloadHelper.isBroken(file);
            if (i == 0) {
                if (a3) {
                    z2 = false;
                }
                a3 = a2.hasFailed();
            }
            failed: {
                if (i == 0) {
                    if (a3) {
                        break failed;
                    }
                    a3 = z2;
                }
                loadLanguageJar(a3);
                if (i == 0) {
                    return z2;
                }
            }
            // Reached when the status has failed; the catch below logs it, and the flag computed
            // so far is returned.
            throw new Exception("Unable to get the language.jar file");
        } catch (Exception e) {
            AdjustmentSettings.logException(e);
            AdjustmentSettings.logWarning("The following file \"" + languageJarPath()
                    + "\" is missing and is not accessible for download. Languages support will be limited to English.");
        }
        return z2;
    }

    private static String languageJarPath() {
        return new File(Settings.getContextDir(), LANGUAGE_JAR_NAME).getAbsolutePath();
    }

    private static String messageUrlsPath() {
        return new File(Settings.getContextDir(), MESSAGE_URLS_NAME).getAbsolutePath();
    }

    /**
     * With z true and the jar present, wraps it in a URLClassLoader whose parent is the current
     * context class loader and installs that on this thread, so each such call stacks one more
     * loader. A missing jar or a failure only logs, leaving the context loader as it was.
     */
    private static void loadLanguageJar(boolean z) {
        int i = retryCount;
        if (z) {
            URLClassLoader uRLClassLoader = null;
            created: {
                try {
                    ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                    String languageJarPath = languageJarPath();
                    File file = new File(languageJarPath);
                    if (i == 0) {
                        if (!file.exists()) {
                            AdjustmentSettings.logWarning("Error no jar:" + languageJarPath);
                            if (i == 0) {
                                break created;
                            }
                        }
                        AdjustmentSettings.logInfo("Using JAR file:" + languageJarPath);
                    }
                    uRLClassLoader = new URLClassLoader(new URL[]{file.toURL()}, contextClassLoader);
                } catch (Exception e) {
                    AdjustmentSettings.logError("Can't create language.jar classloader", e);
                }
            }
            if (uRLClassLoader != null) {
                Thread.currentThread().setContextClassLoader(uRLClassLoader);
            }
        }
    }

    public static String readLocaleSetting(IniFile iniFile) {
        // The locale code sits in section Logon, key Locale, with an empty string as the default.
        return new Setting(iniFile, "Logon", "Locale", "").getValue();
    }

    /**
     * Returns null when the default ini file does not load or reading it throws; otherwise it
     * returns the stored code, which may be empty.
     */
    public static String getSavedLocale() {
        try {
            IniFile iniFile = new IniFile();
            if (iniFile.load(IniFile.getDefaultPath())) {
                return readLocaleSetting(iniFile);
            }
            return null;
        } catch (Exception e) {
            AdjustmentSettings.logException(e);
            return null;
        }
    }

    /**
     * Sets locale_to_use only for a non-empty saved code and reports whether there was one.
     */
    public static boolean applySavedLocale(IniFile iniFile) {
        String readLocaleSetting = readLocaleSetting(iniFile);
        boolean d = AdjustmentSettings.isNotEmpty(readLocaleSetting);
        if (retryCount == 0 && d) {
            System.setProperty("locale_to_use", readLocaleSetting);
            return true;
        }
        return d;
    }

    /**
     * Writes the code to the default ini file and, where a secondary ini file exists, to that file
     * as well.
     */
    public static void saveLocale(Locale locale) {
        String a2 = LocaleUtils.toCode(locale);
        String a3 = IniFile.getDefaultPath();
        String str = a2;
        if (retryCount == 0) {
            IniFile.writeLocale(a3, a2);
            if (!IniFile.hasSecondaryFile()) {
                return;
            }
            a3 = IniFile.getSecondaryPath();
            str = a2;
        }
        IniFile.writeLocale(a3, str);
    }

    private static String localesJarPath() {
        return new File(Settings.getContextDir(), LOCALES_JAR_NAME).getAbsolutePath();
    }

    public static void setLocaleProperty(Locale locale) {
        System.setProperty("locale_to_use", LocaleUtils.toCode(locale));
    }

    /** The locale code saved in the ini file: the same as getSavedLocale. */
    public static String getLanguageSetting() {
        return getSavedLocale();
    }

    /**
     * Makes the locale the one this run uses, as a saved locale is at start: its texts come from
     * the language jar, downloaded where it is missing.
     */
    public static void applyLocale(Locale locale) {
        setLocaleProperty(locale);
        ensureLanguageJar(true);
    }

    /** Set once the user chose another language in this run. */
    public static void setLocaleChanged(boolean changed) {
        localeChanged = changed;
    }

    public static boolean isLocaleChanged() {
        return localeChanged;
    }

    /**
     * Loads once: the first call fetches locales.jar and then reads it; a download error is only
     * logged, and a file already on disk, if any, is still read. Later calls return the cached
     * array, even an empty one.
     */
    public static SupportedLocale[] getSupportedLocales() {
        SupportedLocale[] supportedLocaleArr = supportedLocales;
        if (retryCount == 0) {
            if (supportedLocaleArr == null) {
                try {
                    DownloadHelper.download(DownloadUrls.LOCALES_JAR.getUrl(), localesJarPath(), DownloadHelper.createStatus());
                    DownloadHelper.isBroken(localesJarPath());
                } catch (Exception e) {
                    AdjustmentSettings.logWarning(e.getMessage());
                    // Keeps the array non-null, though loadSupportedLocales below replaces it
                    // either way.
                    supportedLocales = new SupportedLocale[0];
                }
                loadSupportedLocales();
            }
            supportedLocaleArr = supportedLocales;
        }
        return supportedLocaleArr;
    }

    /**
     * Reads locales.xml from locales.jar into supportedLocales; a missing or zero-length file, or
     * any exception, leaves an empty array instead.
     */
    private static void loadSupportedLocales() {
        int i = retryCount;
        missing: {
            try {
                String localesJarPath = localesJarPath();
                File file = new File(localesJarPath);
                int exists = file.exists() ? 1 : 0;
                File file2;
                SupportedLocales readLocalesXml;
                if (i == 0) {
                    if (exists == 0) {
                        break missing;
                    }
                    file2 = file;
                    if (i != 0) {
                        readLocalesXml = readLocalesXml(file2);
                        supportedLocales = (SupportedLocale[]) readLocalesXml.toArray(new SupportedLocale[readLocalesXml.size()]);
                        return;
                    }
                    long length = file2.length();
                    // Turns the length into its sign, -1, 0 or 1, so only a non-empty file is read
                    // below.
                    exists = length < 0L ? -1 : length == 0L ? 0 : 1;
                }
                if (exists > 0) {
                    file2 = file;
                    readLocalesXml = readLocalesXml(file2);
                    supportedLocales = (SupportedLocale[]) readLocalesXml.toArray(new SupportedLocale[readLocalesXml.size()]);
                    return;
                }
            } catch (Exception e) {
                AdjustmentSettings.logWarning(e.getMessage());
            }
        }
        supportedLocales = new SupportedLocale[0];
    }

    /**
     * Parses the locales.xml entry of the jar into a new list. The zip file is closed in finally,
     * the input stream is closed afterwards with close errors ignored, and a parse failure is
     * rethrown to loadSupportedLocales. A jar without locales.xml makes getInputStream fail on the
     * null entry.
     */
    private static SupportedLocales readLocalesXml(File file) throws Exception {
        int i = retryCount;
        InputStream inputStream = null;
        SupportedLocales supportedLocales2 = new SupportedLocales();
        try {
            ZipFile zipFile = new ZipFile(file);
            try {
                inputStream = zipFile.getInputStream(zipFile.getEntry("locales.xml"));
                XmlParser.parse(supportedLocales2, inputStream);
            } finally {
                try {
                    zipFile.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            try {
                InputStream inputStream3 = inputStream;
                if (i == 0) {
                    if (inputStream3 != null) {
                        inputStream3 = inputStream;
                        inputStream3.close();
                    }
                } else {
                    inputStream3.close();
                }
            } catch (Exception e2) {
            }
            throw th;
        }
        try {
            InputStream inputStream2 = inputStream;
            if (i == 0) {
                if (inputStream2 == null) {
                    return supportedLocales2;
                }
                inputStream2 = inputStream;
            }
            inputStream2.close();
        } catch (Exception e) {
        }
        return supportedLocales2;
    }

    /**
     * Finds a flag by code regardless of case, since both the keys and the lookup are upper-cased,
     * so "de" and "DE" find the same icon; an unknown code gives null. The map is created before
     * loading, so a failed load is logged once and not retried.
     */
    public static Icon getFlagIcon(String str) {
        Object obj = flagIcons;
        if (retryCount == 0) {
            if (obj == null) {
                flagIcons = new HashMap();
                try {
                    loadFlagIcons();
                } catch (Exception e) {
                    AdjustmentSettings.logException(e);
                }
            }
            obj = flagIcons.get(str.toUpperCase());
        }
        return (Icon) obj;
    }

    /**
     * For each flag code of each supported locale, loads images/mnTempFlag_<CODE>.gif from
     * locales.jar, e.g. "us" gives images/mnTempFlag_US.gif; codes with no such image are skipped,
     * and a missing or empty jar loads nothing.
     */
    private static void loadFlagIcons() throws Exception {
        int i = retryCount;
        File file = new File(localesJarPath());
        int exists = file.exists() ? 1 : 0;
        if (i == 0) {
            if (exists == 0) {
                return;
            }
            long length = file.length();
            exists = length < 0L ? -1 : length == 0L ? 0 : 1;
        }
        if (exists > 0) {
            URLClassLoader uRLClassLoader = new URLClassLoader(new URL[]{file.toURL()});
            int i3 = 0;
            locales: do {
                if (i3 >= supportedLocales.length) {
                    return;
                }
                ArString flagCodes = supportedLocales[i3].getFlagCodes();
                if (i == 0) {
                    flags: {
                        if (flagCodes != null) {
                            ArString arString = flagCodes;
                            if (i == 0) {
                                if (arString.size() == 0 && i == 0) {
                                    break flags;
                                }
                                arString = flagCodes;
                            }
                            Iterator it = arString.iterator();
                            do {
                                if (!it.hasNext()) {
                                    break;
                                }
                                String code = (String) it.next();
                                URL resource = uRLClassLoader.getResource("images/mnTempFlag_" + code.toUpperCase() + ".gif");
                                if (i != 0) {
                                    continue locales;
                                }
                                if (i == 0 && resource != null) {
                                    flagIcons.put(code.toUpperCase(), new ImageIcon(Toolkit.getDefaultToolkit().getImage(resource)));
                                }
                            } while (i == 0);
                        }
                    }
                    i3++;
                }
            } while (i == 0);
        }
    }

    /**
     * Returns the locale saved in the default ini file when it is non-empty, else
     * LocaleUtils.getDefaultLocale.
     */
    public static Locale getCurrentLocale() {
        IniFile iniFile = new IniFile();
        if (iniFile.load(IniFile.getDefaultPath())) {
            String readLocaleSetting = readLocaleSetting(iniFile);
            String str = readLocaleSetting;
            if (retryCount != 0) {
                return LocaleUtils.fromCode(str);
            }
            if (AdjustmentSettings.isNotEmpty(str)) {
                str = readLocaleSetting;
                return LocaleUtils.fromCode(str);
            }
        }
        return LocaleUtils.getDefaultLocale();
    }

    /**
     * Takes the messages URL from the parser's error_file_location parameter, or resolves
     * /java/classes/messageurls.properties through UrlResolver when that is absent or empty,
     * downloads it to messageurls.properties and loads it into Language. The return value comes
     * from the download status and the broken check, not from whether messages loaded, so a file
     * already on disk can be used while false is returned.
     */
    public static boolean loadErrorMessages(PhoneParser phoneParser) {
        int i = retryCount;
        boolean z = false;
        try {
            String messageUrlsPath = messageUrlsPath();
            LanguageDownloadStatus a2 = DownloadHelper.createStatus();
            Object obj = phoneParser.getParameters();
            String str;
            if (i == 0) {
                // With no parameters the URL is null, and the default path below is used.
                if (obj == null) {
                    str = null;
                } else {
                    obj = phoneParser.getParameters().get(ERROR_LOCATION_KEY);
                    str = (String) obj;
                }
            } else {
                str = (String) obj;
            }
            String str2 = str;
            if (i == 0) {
                str2 = AdjustmentSettings.isEmpty(str2)
                        ? trader.common.url.UrlResolver.getInstance().resolve("/java/classes/messageurls.properties")
                        : str;
            }
            boolean d = AdjustmentSettings.isNotEmpty(str2);
            if (i == 0) {
                if (d) {
                    DownloadHelper.download(new RemoteUrl(str2), messageUrlsPath, a2);
                }
                z = a2.isDownloaded();
                d = DownloadHelper.isBroken(messageUrlsPath);
            }
            if (i == 0) {
                if (d) {
                    z = false;
                }
                d = a2.hasFailed();
            }
            failed: {
                if (i == 0) {
                    if (d) {
                        break failed;
                    }
                    d = new File(messageUrlsPath).exists();
                }
                if (d) {
                    Properties properties = new Properties();
                    try (FileInputStream messageStream = new FileInputStream(messageUrlsPath)) {
                        properties.load(messageStream);
                    } catch (IOException e) {
                        AdjustmentSettings.logInfo("Unable to load message.properties");
                        // An unreadable file is still passed on, as an empty set of messages.
                        properties.clear();
                    }
                    Language.setMessages(properties);
                    if (i == 0) {
                        return z;
                    }
                }
            }
            // Reached when the status has failed or the file is absent; the catch logs a warning.
            throw new Exception("Unable to get the error codes file");
        } catch (Exception e2) {
            AdjustmentSettings.logException(e2);
            AdjustmentSettings.logWarning("The following file \"" + messageUrlsPath() + "\" is missing and is not accessible for download");
        }
        return z;
    }
}
