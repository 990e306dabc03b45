/*
 * Receives dividend results for one fetch task's row and repaints that row's dividends cell; a
 * status change instead marks the row's order with a dividends error.
 */
package jcolumn;

class DividendsEventListener implements feature.dividends.DividendsListener
{
    DividendsEventListener(DividendsFetchTask dividendsfetchtask)
    {
        parent = dividendsfetchtask;
    }

    public void onDividendChanged(feature.dividends.DividendsUpdate dividendschanged)
    {
      final int rowid;

        // The row may have left its table since the request; a negative index means it is gone, so
        // nothing is repainted.
        if((rowid = parent.row.getRow().indexOf((Object) parent.row)) < 0)
            return;
        int i = parent.row.getRow().columnIndexOf(jcolumn.DividendsColumn.class, rowid);
        parent.row.getRow().fireTableCellUpdated(rowid, i);
    }

    public void onStatusChanged(String s)
    {
        parent.row.getOrder().setDividendsError(true);
    }

    final DividendsFetchTask parent;

}
