/*
 * Accepts a key unless the first account the FA controller lists for it is one that
 * AccountList.isIfDfAccount flags; a key with no accounts is always accepted.
 */
package trader.order.allocation;

import jclient.AppContext;

import jfa.groups.ListOfAccts;

import jfix.AccountList;

import jutils.StringFilter;

class AccountFilter  implements StringFilter {
    @Override
    public boolean isEligibleAccount( String key) {
        ListOfAccts accts = AppContext.getInstance().getFaController().getAccounts(key);
        boolean acceptable = true;
        if( accts.size() > 0) {
            String name = accts.getAccount( 0);
            acceptable = ! AccountList.isIfDfAccount(name);
        }
        return acceptable;
    }
}
