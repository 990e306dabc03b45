package ji18n;

import java.util.Locale;

/**
 * The locale the client starts with and whether a language has been chosen. The chosen locale is
 * kept in the system property {@link #LOCALE_PROPERTY} as a code such as "en_US".
 */
public class LocaleSettings {
    /** System property that holds the code of the locale to use. */
    public static final String LOCALE_PROPERTY = "locale_to_use";

    /** Locale used when none is chosen; its texts ship with the client. */
    public static final Locale defaultLocale = Locale.US;

    /** True when the locale property names a locale. */
    public static boolean isLanguageSet() {
        return LocaleUtils.fromCode(System.getProperty(LOCALE_PROPERTY)) != null;
    }
}
