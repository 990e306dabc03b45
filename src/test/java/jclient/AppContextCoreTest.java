/*
 * Tests the core of AppContext: the shared core's price format, and the model cache reached
 * through both getCache and getEvents. It also covers account bookkeeping, listener delivery
 * through handleEvent, and window titles. The later tests use new AppContext objects, so their
 * accounts, listeners and session names stay off the shared instance.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jfix.LogonMessage;

import jutils.Callback;

import org.junit.Test;

public class AppContextCoreTest {

    @Test
    public void theCoreFormatsPricesWithTheirPrecisionAndBlanksAnUnsetPrice() {
        PriceFormat format = AppContext.getCore().getPriceFormat();
        // The precision sets the digits, rounding 1.23456 to 1.235 at 3; a precision of -1 keeps
        // 12.125 as it is.
        assertEquals("12.50", format.format(12.5, 2, null, "IBM"));
        assertEquals("1.235", format.format(1.23456, 3, null, "IBM"));
        assertEquals("12.125", format.format(12.125, -1, null, "IBM"));
        // Double.MAX_VALUE and NaN both format as a blank string.
        assertEquals("", format.format(Double.MAX_VALUE, 2, null, "IBM"));
        assertEquals("", format.format(Double.NaN, 2, null, "IBM"));
    }

    @Test
    public void theCoreFindsSharedModelsByTheirKeyOnly() {
        ModelCache cache = AppContext.getCore().getCache();
        Object model = new Object();
        cache.putExecs("E1", model);
        // The model put under E1 through getCache is the one getEvents finds, so both reach the
        // same store.
        assertSame(model, AppContext.getCore().getEvents().findExecs("E1"));
        assertNull(cache.findExecs("E2"));
        // Entries are kept per kind: an execs entry is not found among options.
        assertNull(cache.findOptions("E1"));
        assertNull(cache.findExecs(null));
        // Putting null under a key leaves nothing to find there.
        cache.putExecs("E1", null);
        assertNull(cache.findExecs("E1"));
    }

    @Test
    public void accountsKnowOnlyTheTradeAccountsAndTheDefault() {
        AppContext context = new AppContext();
        context.getTradeAccounts().add("U1");
        context.setDefaultAccountId("U1");
        ClientAccounts accounts = context.getAccounts();
        // isAccount holds only for trade accounts; a group name and null are refused.
        assertTrue(accounts.isAccount("U1"));
        assertFalse(accounts.isAccount("GROUP1"));
        assertFalse(accounts.isAccount(null));
        assertEquals("U1", accounts.getDefaultAccount());
        assertEquals("U1", context.getAccountName());
        // A selected account replaces the default in getAccountName, even one that is not a trade
        // account.
        context.setSelectedAccount("U2");
        assertEquals("U2", context.getAccountName());
        context.getTradeAccounts().add("U3");
        // Account codes join the trade accounts with commas in the order they were added.
        assertEquals("U1,U3", context.getAccountCodes());
        assertEquals("U1", context.getFallbackAccount());
        // With no trade accounts, getFirstAccount gives null and the codes are empty.
        context.getTradeAccounts().clear();
        assertNull(context.getFirstAccount());
        assertEquals("", context.getAccountCodes());
    }

    @Test
    public void aListenerThatRemovesItselfIsToldOnceWhileTheOthersKeepListening() {
        AppContext context = new AppContext();
        final List oneShot = new ArrayList();
        final List steady = new ArrayList();
        final AppContext owner = context;
        // This listener removes itself from inside its own onEvent call.
        context.addListener(new Callback<LogonMessage>() {
            public void onEvent(LogonMessage e) {
                oneShot.add(e);
                owner.removeListener(this);
            }
        });
        context.addCallback(new Callback<LogonMessage>() {
            public void onEvent(LogonMessage e) {
                steady.add(e);
            }
        });
        LogonMessage first = new LogonMessage("first");
        LogonMessage second = new LogonMessage("second");
        AppContext.handleEvent(context, first);
        AppContext.handleEvent(context, second);
        // The first event reaches both listeners and the second only the steady one, so a removal
        // during delivery does not stop the others.
        assertEquals(Arrays.asList(new Object[] { first }), oneShot);
        assertEquals(Arrays.asList(new Object[] { first, second }), steady);
    }

    @Test
    public void windowTitlesNameTheSessionOnceItHasOne() {
        AppContext context = new AppContext();
        // Without a session name the title is unchanged; once one is set, " - paper" is appended.
        assertEquals("Sort", context.formatTitle("Sort"));
        context.setSessionName("paper");
        assertEquals("Sort - paper", context.formatTitle("Sort"));
    }
}
