package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.Order;

import jfix.FixOptionAccount;

/**
 * The origins (option accounts) an order may be booked to, as the origin column offers them.
 */
public class OriginChoices
{
    private OriginChoices()
    {
    }

    /**
     * Customer or firm for an order of an account on an option; null where there is nothing to
     * choose: no account, or a contract that is no option.
     */
    public static List forOrder(Order order, String account, Instrument2 contract)
    {
        if (account == null || account.length() == 0 || contract == null || !contract.isOption()) {
            return null;
        }
        List choices = new ArrayList();
        choices.add(FixOptionAccount.CUSTOMER);
        choices.add(FixOptionAccount.FIRM);
        return choices;
    }
}
