/*
 * Checks that a trade account added to the shared AppContext has an account config whose symbol is
 * the account id, that an unknown id has none, and that the account list then builds. The finally
 * block removes U9 so that later tests on the shared instance do not see it.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AccountConfigTest {

    @Test
    public void everyTradeAccountHasAConfigurationSoThatTheAccountListBuilds() {
        AppContext context = AppContext.getInstance();
        context.getTradeAccounts().add("U9");
        try {
            assertNotNull(context.getAccountConfig("U9"));
            assertEquals("U9", context.getAccountConfig("U9").getSymbol());
            assertNull(context.getAccountConfig("U10"));
            assertNotNull(context.getAccountList());
        } finally {
            context.getTradeAccounts().remove("U9");
        }
    }
}
