package jclient;

import static org.junit.Assert.assertEquals;

import jcolumn.Layout;
import jfix.InstrumentType;
import jtable.layout.ConfigMode;

import org.junit.Test;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * A page of the main window that has no handler of its own hands its hotkeys to the shared
 * default handler, made before any session: Market Depth there puts the selected contract on the
 * session's main page.
 */
public class DefaultHandlerMarketDepthTest {

    @Test
    public void theDefaultHandlerAddsTheSelectionToTheMainPageOfTheCurrentSession() throws Exception {
        AppContext context = new AppContext();
        OrderData main = new OrderData(new Layout(), ConfigMode.NONE, true);
        context.getPageManager().addPage(main, null, null, null);
        Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 8314, InstrumentType.STOCK), 0, null);
        ibm.setSymbol("IBM");
        int rows = main.getRowCount();

        HotkeyHandler.defaultHandler.addItems(new SelectionItem[] { new SelectionItem(ibm, null) });

        assertEquals(rows + 1, main.getRowCount());
    }
}
