/*
 * Keys each expandable-table row by its position's currency, returning null for a null row.
 */
package jalrotor.marketvalue;

import jalrotor.CurrencyPosition;

class CurrencyRowKeyProvider implements jtable.expandable.RowKeyProvider {
    public String getKey(Object row) {
        if (row == null)
            return null;
        CurrencyPosition account = (CurrencyPosition) row;
        return account.getCurrency();
    }
}
