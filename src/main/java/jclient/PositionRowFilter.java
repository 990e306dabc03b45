/*
 * Row filter for an account's positions: a row passes only if it is expandable, a basket row or an
 * ExecPosition, has an order, is flagged, its order is not disabled, the order belongs to the
 * account by name, and the computed position value is valid.
 */
package jclient;

import tordenex.BasketRow;
import jcolumn.portfolio.PositionValueColumn;
import talrenex.ExecPosition;
import jtable.layout.RowFilter;
import jutils.AdjustmentSettings;

class PositionRowFilter implements RowFilter {

    final Account account;

    PositionRowFilter( Account aAccount )  {
        account = aAccount;
    }

    public boolean accept( RowType aRow )  {
        if (!( aRow.isExpandable() 
                        || aRow instanceof BasketRow
                        || aRow instanceof ExecPosition) )
            return false;

        if (( aRow.getOrder() == null ))
            return false;

        // show non disabled
        if (( aRow.isFlagged() ))  {
            // Disabled orders are rejected before the account name is compared; a row with an
            // invalid position value falls through to the final false.
            if (        aRow.getOrder().isDisabled() )
                return false;
            else if ( !( aRow.getOrder().getAccountName().equals(account.getCaption()) ) )
                return false;
            else if (        AdjustmentSettings.isValidValue(
                                    PositionValueColumn.
                                    computePositionValue( aRow) ) )
                    return true;
            }

        return false;
      }
    }
