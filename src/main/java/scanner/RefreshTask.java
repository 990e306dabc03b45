/*
 * Runnable that has the tab panel show the controller's current scan, which is read when the task
 * runs rather than when it is built.
 */
package scanner;

class RefreshTask
    implements Runnable
{
    public void run()
    {
        panel.showScan(panel.getController().getCurrentScan());
    }

	final ScannerTabPanel panel;

    RefreshTask(ScannerTabPanel scannertabpanel)
    {
        panel = scannertabpanel;
    }
}
