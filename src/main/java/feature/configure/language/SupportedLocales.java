package feature.configure.language;

import java.util.ArrayList;

/**
 * The list of SupportedLocale entries that locales.xml holds; XmlParser fills it.
 */
public class SupportedLocales extends ArrayList<SupportedLocale> {
}
