/*
 * Opens a description window for every instrument in the selection at the source. invoke hands
 * this action to runOnInstruments, which calls onInstrument for each instrument.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.SwingUtilities;

import feature.description.DescriptionWindow;

import jclient.AppContext;
import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the contract description window of each selected contract, after the current event.
 */
public class ShowDescriptionAction extends HotkeyAction implements InstrumentHotkeyHandler {
    private static final long serialVersionUID = 1L;

    public static final ShowDescriptionAction INSTANCE = new ShowDescriptionAction();

    public ShowDescriptionAction() {
        super("Description");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnInstruments(source, this);
    }

    public void onInstrument(HotkeyHandler handler, final Instrument2 instrument) {
        // invokeLater builds and shows the window after the current event finishes, not inside the
        // hotkey's own dispatch; the instrument is final so the runnable can capture it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new DescriptionWindow(instrument).setVisible(true);
            }
        });
    }
}
