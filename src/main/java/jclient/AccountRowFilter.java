/*
 * Accepts a row only when it is an ExecPosition, has an order, is flagged, and its order's account
 * name equals the account's caption; every other row is rejected.
 */
package jclient;

import talrenex.ExecPosition;
import jtable.layout.RowFilter;

class AccountRowFilter implements RowFilter {
    // refs
    final Account account;

    AccountRowFilter( Account aAccount )  {
        account = aAccount;
    }

    public boolean accept(RowType aRow)  {
        if (( !( aRow instanceof ExecPosition ) ))
            return false;

        if (( aRow.getOrder() == null ))
            return false;

        // accounts
        if (( aRow.isFlagged() ))  {
            return ( aRow.getOrder().getAccountName().equals(account.getCaption()) );
          }

        return false;
    }
}
