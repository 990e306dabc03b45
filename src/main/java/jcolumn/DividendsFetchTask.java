/*
 * Runnable that requests dividends for a row's order only when the order has none yet, passing a
 * listener bound to this task.
 */
package jcolumn;

import jclient.RowType;

class DividendsFetchTask implements Runnable
{
    DividendsFetchTask(DividendsColumn column2, RowType row_)
    {
        column = column2;
        row = row_;
    }

    public void run()
    {
        if(row.getOrder() == null)
            return;
        if(!row.getOrder().hasDividendInfo())
            Column.getClient().getDividendsService().requestDividends(row.getOrder(), new DividendsEventListener(this));
    }

    final RowType row;
    final DividendsColumn column;

}
