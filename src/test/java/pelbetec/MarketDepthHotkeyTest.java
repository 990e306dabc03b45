package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JFrame;

import elrelin.Contract;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import jcolumn.Columns;

import org.junit.Test;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

public class MarketDepthHotkeyTest {

    @Test
    public void marketDepthPutsTheSelectedContractsOnTheMainPage() throws Exception {
        AppContext context = new AppContext() {
        };
        OrderData page = new OrderData(null, null, true);
        context.getOrderDataList().add(page);
        Contract contract = new Contract();
        contract.setConid(8314);
        contract.setSymbol("IBM");
        Instrument2 ibm = context.getInstruments().lookup(contract);
        HotkeyHandler handler = new HotkeyHandler(context, OrderSource2.EMPTY) {
            public JFrame getFrame() { return null; }
            public void refresh() { }
            public HotkeyMgr getHotkeyMgr() { return null; }
            public Columns getColumns() { return null; }
        };

        new MarketDepthHotkey(MarketDepthAction.INSTANCE).onSelection(handler,
                new SelectionItem[] { new SelectionItem(ibm, (pelbetec.selection.SelectionModel) null) });

        assertEquals(1, page.getRowCount());
        assertSame(ibm, page.getRowAt(0).getOrder());
    }
}
