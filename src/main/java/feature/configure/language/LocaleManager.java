/*
 * Holds the current locale and its text.LocaleRes resource bundle, loaded from locales.jar in a
 * directory supplied by a SideChangeCallback, and looks up display strings in that bundle. Until a
 * bundle loads, lookups return their fallbacks.
 */
package feature.configure.language;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jclient.AppContext;
import jclient.login.LoginConfig;
import jclient.login.SideChangeCallback;

import jutils.AdjustmentSettings;

public class LocaleManager {
    private static final String LOCALES_JAR_NAME = "locales.jar";
    private static Locale currentLocale = null;
    private static ResourceBundle currentBundle = null;

    public static void loadLocale(Locale locale) {
        loadLocaleFromJar(AppContext.getInstance().getLoginInfo(), locale);
    }

    /** Loads the locale's texts from the login's directory, before the user picks a language. */
    public static void prepare(LoginConfig loginConfig, Locale locale) {
        loadLocaleFromJar(loginConfig, locale);
    }

    /**
     * Ignores a null locale and one equal to the locale already loaded; otherwise, when the jar
     * exists, loads the bundle and only then records the locale, so a missing jar or a failure
     * keeps the earlier bundle and locale. Exceptions are logged.
     */
    public static void loadLocaleFromJar(SideChangeCallback sideChangeCallback, Locale locale) {
        int i = LanguageSupport.retryCount;
        try {
            Locale locale2 = locale;
            if (i == 0) {
                if (locale2 == null) {
                    return;
                }
                locale2 = currentLocale;
            }
            // nothing loaded yet: skip the comparison and load the bundle
            compare: {
                if (i == 0) {
                    if (locale2 == null) {
                        break compare;
                    }
                    locale2 = currentLocale;
                }
                if (locale2.equals(locale)) {
                    return;
                }
            }
            File file = new File(sideChangeCallback.getDirectory(), LOCALES_JAR_NAME);
            if (file.exists()) {
                // The loader is a try-with-resources resource, closed right after getBundle
                // returns.
                try (URLClassLoader loader = new URLClassLoader(new URL[]{file.toURL()})) {
                    currentBundle = ResourceBundle.getBundle("text.LocaleRes", locale, loader);
                    currentLocale = locale;
                }
            }
        } catch (Exception e) {
            AdjustmentSettings.logException(e);
        }
    }

    /**
     * Returns the key itself when no bundle is loaded or the key has no entry, e.g. "Apply" stays
     * "Apply".
     */
    public static String translate(String str) {
        try {
            ResourceBundle resourceBundle = currentBundle;
            if (LanguageSupport.retryCount == 0) {
                if (resourceBundle == null) {
                    return str;
                }
                resourceBundle = currentBundle;
            }
            return resourceBundle.getString(str);
        } catch (MissingResourceException e) {
            return str;
        }
    }

    /**
     * Works like translate, but falls back to str2 instead of the key.
     */
    public static String translateOrDefault(String str, String str2) {
        try {
            ResourceBundle resourceBundle = currentBundle;
            if (LanguageSupport.retryCount == 0) {
                if (resourceBundle == null) {
                    return str2;
                }
                resourceBundle = currentBundle;
            }
            return resourceBundle.getString(str);
        } catch (MissingResourceException e) {
            return str2;
        }
    }

    /**
     * Builds language_COUNTRY, e.g. "fr_CA"; with no bundle that raw key is returned. Otherwise,
     * if translating it gives back the same text, which counts as no entry, the bare language "fr"
     * is translated instead, and that in turn falls back to "fr".
     */
    public static String localeKey(Locale locale) {
        int i = LanguageSupport.retryCount;
        String str = locale.getLanguage() + "_" + locale.getCountry();
        if (currentBundle == null) {
            if (AdjustmentSettings.toggleFlag) {
                LanguageSupport.retryCount++;
            }
            return str;
        }
        String str2 = str;
        if (i == 0) {
            // no translation for the full locale: fall back to the language alone
            if (str2.equals(translate(str))) {
                return translate(locale.getLanguage());
            }
            str2 = translate(str);
        }
        return str2;
    }
}
