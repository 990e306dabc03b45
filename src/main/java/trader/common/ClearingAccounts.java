package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

/**
 * The accounts the session may clear trades for: its trading accounts.
 */
public class ClearingAccounts
{
    private ClearingAccounts()
    {
    }

    /** A copy of the session's trading accounts, empty without a session. */
    public static List getAccounts()
    {
        AppContext context = AppContext.getInstance();
        if (context == null || context.getTradeAccounts() == null) {
            return new ArrayList();
        }
        return new ArrayList(context.getTradeAccounts());
    }
}
