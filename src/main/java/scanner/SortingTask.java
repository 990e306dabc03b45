/*
 * Runnable that enables sorting on the scanner table. With the debug flag off, it does nothing
 * while the page model has sorting disabled, and otherwise first deactivates the page.
 */
package scanner;

class SortingTask
    implements Runnable
{
    public void run()
    {
        if(!ScannerListItem.debugMode)
        {
            if(((ScannerPageModel)table.page()).isSortDisabled())
                return;
            table.page().setActive(false);
        }
        table.sortingEnabled(true);
    }

    final ScannerTable table;

    SortingTask(ScannerTable scannertable)
    {
        table = scannertable;
    }
}
