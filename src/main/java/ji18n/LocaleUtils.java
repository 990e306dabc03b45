package ji18n;

import java.util.Locale;

/**
 * Conversions between locales and their codes ("de", "en_US", "zh_CN"), and the locale in effect.
 */
public class LocaleUtils {

    /** Code of a locale: language, then country and variant when present, joined by '_'. */
    public static String toCode(Locale locale) {
        return locale == null ? "" : locale.toString();
    }

    /** Locale of a code written by {@link #toCode}; null for a null or empty code. */
    public static Locale fromCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return null;
        }
        String[] parts = code.trim().split("_", 3);
        switch (parts.length) {
            case 1:
                return new Locale(parts[0]);
            case 2:
                return new Locale(parts[0], parts[1]);
            default:
                return new Locale(parts[0], parts[1], parts[2]);
        }
    }

    /** The chosen locale (see {@link LocaleSettings#LOCALE_PROPERTY}), else the default locale. */
    public static Locale getDefaultLocale() {
        Locale locale = fromCode(System.getProperty(LocaleSettings.LOCALE_PROPERTY));
        return locale != null ? locale : LocaleSettings.defaultLocale;
    }
}
