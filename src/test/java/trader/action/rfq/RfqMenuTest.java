package trader.action.rfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;

import jconnection.MarketScannerTest;
import jconnection.OrderSession;

import jfix.FixOrderState;
import jfix.InstrumentType;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;

import syvivio.OrderTypes;

import trader.common.hotkey.HotkeyHandler;

public class RfqMenuTest extends OrderSession {

    /**
     * The item of the Request For Quote submenu asks the server for a quote of the selected
     * contract (one without a live market) at the RFQ size of its order defaults (35=R); the
     * server accepts it and quotes around its price path, and the contract shows that bid and ask.
     * A request for an index, which cannot be traded, is refused.
     */
    @Test
    public void theSubmenusRequestIsAnsweredWithAQuoteTheContractShows() throws Exception {
        Instrument2 vod = new Instrument2(new ContractDescriptor(null, 1005, InstrumentType.STOCK), 0, null);
        Order request = requestQuote(vod);
        MarketScannerTest.await(() -> request.getState() == FixOrderState.H && vod.getPriceMath().getAsk() > 0
                && jclient.PriceMath.isPriceSet(vod.getPriceMath().getBid()));
        assertSame(OrderTypes.RFQ, request.getOrderType());
        assertEquals(1000, request.getQuantity());
        double path = server.getPricePath().price(server.getInstruments().get(1005), System.currentTimeMillis());
        assertTrue(vod.getPriceMath().getBid() < vod.getPriceMath().getAsk());
        assertEquals(path, (vod.getPriceMath().getBid() + vod.getPriceMath().getAsk()) / 2, path * 0.02);
        assertEquals(1000, vod.getPriceMath().getBidSize());

        Order refused = requestQuote(new Instrument2(new ContractDescriptor(null, 2001, InstrumentType.INDEX), 0, null));
        MarketScannerTest.await(() -> refused.getState() == FixOrderState.I);
    }

    /** The submenu's item used where the contract is selected; the order it made. */
    private Order requestQuote(Instrument2 contract) {
        final SelectionItem[] selection = { new SelectionItem(contract, (SelectionModel) null) };
        final SelectionModel model = (SelectionModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { SelectionModel.class }, (proxy, method, args) -> method.getName().equals("getSelections") ? selection : null);
        class Page extends JPanel implements HotkeyTarget, SelectionProviderSource {
            public HotkeyHandler getHotkeyHandler() { return handler; }
            public SelectionModel getProvider() { return model; }
        }
        JMenuItem item = (JMenuItem) new RfqMenuBuilder().build().getMenuComponent(0);
        item.getAction().actionPerformed(new ActionEvent(new Page(), ActionEvent.ACTION_PERFORMED, null));
        List orders = context.getOrderManager().getOrders();
        return (Order) orders.get(orders.size() - 1);
    }
}
