package ji18n;

import java.util.Locale;

/**
 * Which locales the client has texts for.
 */
public class LocaleSupport {

    /**
     * True when texts exist for the locale of the code: the default locale's ship with the client,
     * the others come with the language jar.
     */
    public static boolean isSupported(String code) {
        Locale locale = LocaleUtils.fromCode(code);
        if (locale == null) {
            return false;
        }
        if (locale.getLanguage().equals(LocaleSettings.defaultLocale.getLanguage())) {
            return true;
        }
        return Language.hasBundleFor(locale);
    }

    /** The locale that is chosen now. */
    public static Locale getSelectedLocale() {
        return LocaleUtils.getDefaultLocale();
    }
}
