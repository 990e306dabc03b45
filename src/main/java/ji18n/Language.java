package ji18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The user texts of the client. A text is found by its key in the language bundle of the locale
 * in use; the default (English) bundle ships with the client, the others come with the language
 * jar through the context class loader. A key that no bundle holds stands for itself, with its
 * underscores shown as spaces.
 */
public class Language {
    /** Base name of the language bundles. */
    public static final String BUNDLE_NAME = "ji18n.language";

    private static ResourceBundle bundle;
    private static Properties messages = new Properties();
    private static boolean useDefaultLanguage = true;
    /** Until the session finds the language jar missing, the chosen locale's texts are looked for. */
    private static boolean languageJarAvailable = true;

    /**
     * Loads the bundle of the chosen locale, or the default bundle when the default language is to
     * be used or no language jar is available. False when no bundle could be loaded.
     */
    public static synchronized boolean load() {
        Locale locale = (useDefaultLanguage || !languageJarAvailable)
                ? LocaleSettings.defaultLocale : LocaleUtils.getDefaultLocale();
        try {
            bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale, loader());
            return true;
        } catch (MissingResourceException e) {
            // the caller reports the failure
            return false;
        }
    }

    /** Loads the default bundle, before the chosen locale is known. */
    public static synchronized void initDefault() {
        try {
            bundle = ResourceBundle.getBundle(BUNDLE_NAME, LocaleSettings.defaultLocale, Language.class.getClassLoader());
        } catch (MissingResourceException e) {
            // keys then stand for themselves
            bundle = null;
        }
    }

    /**
     * Loads the texts again, for a locale that has changed. With clearCache the bundles read before
     * are dropped, so a new language jar is read afresh.
     */
    public static synchronized boolean reload(boolean clearCache) {
        if (clearCache) {
            ResourceBundle.clearCache(loader());
            ResourceBundle.clearCache(Language.class.getClassLoader());
        }
        bundle = null;
        return load();
    }

    public static synchronized void setUseDefaultLanguage(boolean useDefault) {
        useDefaultLanguage = useDefault;
    }

    public static synchronized void setLanguageJarAvailable(boolean available) {
        languageJarAvailable = available;
    }

    /** The texts of server messages (see {@link #getMessage}), replacing those set before. */
    public static synchronized void setMessages(Properties properties) {
        messages = properties != null ? properties : new Properties();
    }

    /** True when the loaders in use hold a bundle of the language of the locale. */
    static boolean hasBundleFor(Locale locale) {
        try {
            ResourceBundle b = ResourceBundle.getBundle(BUNDLE_NAME, locale, loader(),
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
            return b.getLocale().getLanguage().equals(locale.getLanguage());
        } catch (MissingResourceException e) {
            return false;
        }
    }

    /** The text of a key. */
    public static String get(String key) {
        if (key == null) {
            return null;
        }
        String text = lookup(key);
        return text != null ? text : key.replace('_', ' ');
    }

    /**
     * The text of a key with {0}, {1}, ... replaced by the arguments. A key that no bundle holds is
     * shown followed by the arguments.
     */
    public static String get(String key, String[] args) {
        if (key == null) {
            return null;
        }
        String text = lookup(key);
        if (text != null) {
            return fill(text, args);
        }
        StringBuilder sb = new StringBuilder(key.replace('_', ' '));
        for (int i = 0; args != null && i < args.length; i++) {
            sb.append(' ').append(args[i] == null ? "" : args[i]);
        }
        return sb.toString();
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getString(String key, String[] args) {
        return get(key, args);
    }

    public static String getText(String key) {
        return get(key);
    }

    public static String getText(String key, String[] args) {
        return get(key, args);
    }

    /** The text of a key or, for a text that is no key, the text itself. */
    public static String translate(String keyOrText) {
        if (keyOrText == null) {
            return null;
        }
        String text = lookup(keyOrText);
        return text != null ? text : keyOrText.replace('_', ' ');
    }

    public static String format(String key, String[] args) {
        return get(key, args);
    }

    /**
     * A server message is its reason, optionally followed by details on the next lines. This
     * gives the reason, translated where it is a key.
     */
    public static String translateReason(String serverText) {
        if (serverText == null) {
            return "";
        }
        int nl = serverText.indexOf('\n');
        return translate((nl < 0 ? serverText : serverText.substring(0, nl)).trim());
    }

    /** The detail lines of a server message (see {@link #translateReason}); "" when it has none. */
    public static String translateDetail(String serverText) {
        if (serverText == null) {
            return "";
        }
        int nl = serverText.indexOf('\n');
        return nl < 0 ? "" : translate(serverText.substring(nl + 1).trim());
    }

    /** Caption of a message key: the text of key + "_Caption", else that of the key. */
    public static String getCaption(String key) {
        if (key == null) {
            return "";
        }
        String text = lookup(key + "_Caption");
        return text != null ? text : get(key);
    }

    /** Text of a message key: the one set by {@link #setMessages}, else that of the bundle. */
    public static String getMessage(String key) {
        if (key == null) {
            return "";
        }
        String text;
        synchronized (Language.class) {
            text = messages.getProperty(key);
        }
        return text != null ? text : get(key);
    }

    private static String lookup(String key) {
        ResourceBundle b;
        synchronized (Language.class) {
            if (bundle == null) {
                initDefault();
            }
            b = bundle;
        }
        if (b == null || key.length() == 0) {
            return null;
        }
        try {
            return b.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private static String fill(String text, String[] args) {
        if (text == null || args == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < args.length; i++) {
            String mark = "{" + i + "}";
            String value = args[i] == null ? "" : args[i];
            for (int at = sb.indexOf(mark); at >= 0; at = sb.indexOf(mark, at + value.length())) {
                sb.replace(at, at + mark.length(), value);
            }
        }
        return sb.toString();
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : Language.class.getClassLoader();
    }
}
