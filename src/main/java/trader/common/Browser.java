package trader.common;

import java.awt.Desktop;
import java.net.URI;

import jutils.AdjustmentSettings;

/**
 * Opens web pages in the user's browser.
 */
public class Browser
{
    private Browser()
    {
    }

    /** Opens the page (its address is logged); returns false, and logs why, where it could not be opened. */
    public static boolean openUrl(String url)
    {
        if (url == null || url.trim().length() == 0) {
            AdjustmentSettings.log("No page to open");
            return false;
        }
        AdjustmentSettings.log("Opening web page " + url.trim());
        try {
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                AdjustmentSettings.log("No browser available to open " + url);
                return false;
            }
            Desktop.getDesktop().browse(new URI(url.trim()));
            return true;
        } catch (Exception e) {
            AdjustmentSettings.logError("Cannot open " + url, e);
            return false;
        }
    }
}
