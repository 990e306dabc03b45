package feature.rss.browser;

import javax.swing.TransferHandler;

import jclient.Instrument2;

/**
 * A news panel that shows the news of the contracts dropped or added on it.
 */
public interface BrowserPanel {

    /** Adds the contracts and shows their news too. */
    void addInstruments(Instrument2[] instruments);

    /** Reads the news of the panel's contracts again. */
    void reload();

    /** The handler that takes contracts dropped on the panel. */
    TransferHandler getTransferHandler();
}
