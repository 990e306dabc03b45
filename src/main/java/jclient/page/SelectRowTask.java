package jclient.page;

import jclient.OrderData;

class SelectRowTask
    implements Runnable
{
    final int row;
    final OrderData page;
    final PageController owner;

    SelectRowTask(PageController pagecontroller, int i, OrderData orderdata)
    {
        owner = pagecontroller;
        row = i;
        page = orderdata;
    }

    /**
     * The controller always gets the row. The table selection moves to column 0 only when page and
     * page.getTable() are both non-null.
     */
    public void run()
    {
        owner.selectRow(row);
        if(page == null)
            return;
        if(page.getTable() == null)
            return;
        page.getTable().selectCell(row, 0);
    }
}
