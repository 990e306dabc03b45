package jclient;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

import jclient.selectmenu.MenuCallback;

import jfix.SymbolRecord;

/**
 * A window that looks a symbol up: the record the user picks from the lookup menu
 * (SymbolSelectionListener) is shown when its symbol is the window's (SymbolResultTask).
 */
class SymbolLookupWindow {

    private final String symbol;

    private final JFrame frame;

    private final JLabel description = new JLabel();

    private final MenuCallback callback = new SymbolSelectionListener(this);

    SymbolLookupWindow(String symbol) {
        this.symbol = symbol;
        frame = new JFrame(symbol);
        frame.getContentPane().add(description, BorderLayout.CENTER);
        frame.pack();
    }

    /** The callback to hand to the lookup menu. */
    MenuCallback getCallback() {
        return callback;
    }

    /** Shows the record picked and brings the window to the front. */
    void showResult(SymbolRecord record) {
        description.setText(record.getSymbol() + "  " + record.getDescription());
        frame.pack();
        Locator.bringToFront(frame);
    }

    static String getSymbol(SymbolLookupWindow window) {
        return window.symbol;
    }

    static JFrame getFrame(SymbolLookupWindow window) {
        return window.frame;
    }
}
