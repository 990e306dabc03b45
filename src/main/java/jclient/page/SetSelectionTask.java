package jclient.page;

import jclient.OrderData;

class SetSelectionTask
    implements Runnable
{
    final OrderData page;
    final int row;
    final int column;
    final PageController owner;

    SetSelectionTask(PageController setselectionowner, OrderData orderdata, int i, int j)
    {
        owner = setselectionowner;
        page = orderdata;
        row = i;
        column = j;
    }

    public void run()
    {
        // Unlike SelectRowTask, there is no null check here, so page and page.getTable() must be
        // non-null.
        page.getTable().selectCell(row, column);
    }
}
