/*
 * Gets the option view frame from the tab factory and points its selected OptionView page at the
 * first selected contract. It then shows the frame and brings it to the front. A
 * SlotUnavailableException is reported in an error dialog over the main frame.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionItem;

import trader.option.gui.OptionView;
import trader.tab.SlotUnavailableException;
import trader.tab.TabFrame;

/**
 * Opens the option trader window, or brings it to the front when it is open; its page takes the
 * selected contract as its underlying.
 */
public class OptionTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final OptionTraderAction INSTANCE = new OptionTraderAction();

    public OptionTraderAction() {
        super("Option_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        try {
            TabFrame frame = context.getTabFactory().openFrame(OptionView.class);
            SelectionItem[] items = selectionAt(source);
            // The page is left as it is when nothing is selected, when the first item has no
            // contract, or when another page is selected. The frame is still shown, and later
            // items are ignored.
            if (items.length > 0 && items[0].getInstrument() != null && frame.getSelectedPage() instanceof OptionView) {
                ((OptionView) frame.getSelectedPage()).selectInstrument(items[0].getInstrument());
            }
            frame.setVisible(true);
            frame.toFront();
        } catch (SlotUnavailableException e) {
            AdjustmentSettings.showError(context.getMainFrame(), e.getMessage());
        }
    }
}
