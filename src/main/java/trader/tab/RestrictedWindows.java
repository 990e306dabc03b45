package trader.tab;

import java.awt.Window;

import jclient.Instrument2;

import lannovio.BaseBookWindow;
import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

/**
 * The open restricted windows of the session (book windows: market depth, book trader), of which
 * only one per type and instrument may show; finds the one that shows an instrument.
 */
public class RestrictedWindows {

    /**
     * @return the controller of the open window of the type that shows the instrument, or null
     *         when none does (or the instrument is no resolved contract)
     */
    public BaseBookWindow find(IRestrictedWindow.Type type, Instrument2 instrument) {
        if (Instrument2.isEmpty(instrument)) {
            return null;
        }
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i].isDisplayable() && windows[i] instanceof BookWindow) {
                BookWindow window = (BookWindow) windows[i];
                if (window.getWindowType() == type && window.getInstrument() == instrument) {
                    return window.getBookController();
                }
            }
        }
        return null;
    }
}
