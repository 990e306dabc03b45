/*
 * Checks Language lookups. It loads the default bundle and fills arguments, falls back to the key
 * when no text exists, splits server text into reason and detail, prefers server messages by id,
 * and converts locale codes. tearDown clears the server messages and the locale property, both
 * static, so each test starts the same.
 */
package ji18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class LanguageTest {

    @After
    public void tearDown() {
        Language.setMessages(null);
        System.clearProperty(LocaleSettings.LOCALE_PROPERTY);
    }

    @Test
    public void loadsTheDefaultBundleAndFillsArguments() {
        Language.setUseDefaultLanguage(true);
        assertTrue(Language.load());
        assertEquals("No host is configured. Please check the login settings.", Language.getString("LoginFrame_Inf_4"));
        assertEquals("for account U123", Language.format("for_account", new String[] { "U123" }));
    }

    @Test
    public void keyWithoutTextShowsItselfWithItsArguments() {
        // Without a text, underscores become spaces and the arguments are appended, each after a
        // space, so Move_both_placeholder with A and B gives Move both placeholder A B.
        assertEquals("Trade History", Language.translate("Trade_History"));
        assertEquals("Move both placeholder A B", Language.format("Move_both_placeholder", new String[] { "A", "B" }));
        assertNull(Language.get(null));
    }

    @Test
    public void serverTextSplitsIntoReasonAndDetail() {
        // The reason is the first line and the detail is everything after the first newline. The
        // detail is empty when there is no newline, and a null text gives an empty reason.
        assertEquals("Order size too large", Language.translateReason("Order size too large\nmax 100\nper order"));
        assertEquals("max 100\nper order", Language.translateDetail("Order size too large\nmax 100\nper order"));
        assertEquals("", Language.translateDetail("just a reason"));
        assertEquals("", Language.translateReason(null));
    }

    @Test
    public void serverMessagesComeBeforeBundleTexts() {
        Properties messages = new Properties();
        messages.setProperty("2101", "Margin warning");
        Language.setMessages(messages);
        assertEquals("Margin warning", Language.getMessage("2101"));
        // An id that the server messages lack comes back unchanged.
        assertEquals("2102", Language.getMessage("2102"));
    }

    @Test
    public void localeCodesRoundTripAndSelectTheLocale() {
        assertEquals(new Locale("pt", "BR"), LocaleUtils.fromCode("pt_BR"));
        assertEquals("pt_BR", LocaleUtils.toCode(LocaleUtils.fromCode("pt_BR")));
        assertNull(LocaleUtils.fromCode(" "));
        assertEquals(LocaleSettings.defaultLocale, LocaleUtils.getDefaultLocale());
        System.setProperty(LocaleSettings.LOCALE_PROPERTY, "de_DE");
        assertEquals(Locale.GERMANY, LocaleSupport.getSelectedLocale());
        assertTrue(LocaleSettings.isLanguageSet());
        assertTrue(LocaleSupport.isSupported("en_GB"));
    }
}
