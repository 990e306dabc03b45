/*
 * Logs each layout notification by its argument's hash code, so the argument must not be null,
 * then has the scanner table update its layout.
 */
package scanner;

import java.util.Observable;
import java.util.Observer;

import jutils.AdjustmentSettings;

class LayoutObserver
    implements Observer
{
    public void update(Observable observable, Object obj)
    {
        AdjustmentSettings.log("layout changed " + obj.hashCode());
        table.updateScannerLayout();
    }

	final ScannerTable table;

    LayoutObserver(ScannerTable scannertable)
    {
        table = scannertable;
    }
}
