package jconnection;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.ShowOrderType;

import feature.slb.SlbLot;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.RowType;
import jclient.page.LotRow;
import jclient.page.PortfolioPage;

import jfix.FixOrderState;
import jfix.InstrumentType;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionUtils;

import syvivio.OrderTypes;

import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

public class SecuritiesLendingTest extends OrderSession {

    /**
     * A pre-borrow on IBM's stock loan contract (1901) fills with its lot, which the account's
     * position holds at the order's rate; a reprice of the lot gives it the new rate, and a
     * return for more than the lot holds is refused.
     */
    @Test
    public void aLendingFillOpensALotThatIsRepricedAndCannotBeOverReturned() throws Exception {
        Order borrow = lend(Order.BUY, 100, SLBOrderTypeEnum.POSITION, null, 0.5);
        MarketScannerTest.await(() -> borrow.isFilled() && lots().size() == 1 && lots().get(0).getPrice() == 0.5);
        SlbLot lot = lots().get(0);
        assertEquals(100, lot.getQuantity(), 0);

        lend(Order.SELL, 100, SLBOrderTypeEnum.REPRICE, lot.getId(), 0.25);
        MarketScannerTest.await(() -> lots().size() == 1 && lots().get(0).getPrice() == 0.25);

        Order tooMany = lend(Order.SELL, 150, SLBOrderTypeEnum.POSITION, lot.getId(), 0.25);
        MarketScannerTest.await(() -> tooMany.getState() == FixOrderState.I);
        assertEquals(100, lots().get(0).getQuantity(), 0);
    }

    /**
     * A portfolio page lists the lots of a stock loan of two lots in rows under its row, each row
     * standing for its lot; once one of them is taken back, the row of the position stands for the
     * lot left, and the lot rows go.
     */
    @Test
    public void aPortfolioPageListsTheLotsOfAStockLoanOfSeveralLots() throws Exception {
        lend(Order.BUY, 100, SLBOrderTypeEnum.POSITION, null, 0.5);
        lend(Order.SELL, 200, SLBOrderTypeEnum.POSITION, null, 0.4);
        MarketScannerTest.await(() -> lots().size() == 2);
        PortfolioPage page = (PortfolioPage) PortfolioPage.createPage(null, null, 0, false, ShowOrderType.SHOW_ALL_ORDERS);
        SwingUtilities.invokeAndWait(() -> page.onPageAddedToBook());
        MarketScannerTest.await(() -> page.getRowCount() == 3 && page.getRowAt(2) instanceof LotRow);
        SelectionItem[] items = SelectionUtils.fromRows(new RowType[] {page.getRowAt(1), page.getRowAt(2)}, null, null);
        assertEquals(100, items[0].getSlb().getQuantity(), 0);
        assertEquals(-200, items[1].getSlb().getQuantity(), 0);

        lend(Order.SELL, 100, SLBOrderTypeEnum.POSITION, items[0].getSlb().getId(), 0.5);
        MarketScannerTest.await(() -> lots().size() == 1 && page.getRowCount() == 1);
    }

    private Order lend(char side, int size, SLBOrderTypeEnum type, String lot, double rate) throws Exception {
        OrderCreator creator = new OrderCreator(OrderSource2.SLB_PAGE);
        creator.setSide(side);
        creator.setSize(size);
        creator.setOrderType(OrderTypes.LIMIT);
        creator.setLimitPrice(rate);
        creator.setTransmit(false);
        creator.getAttributes().setSlbOrderType(type);
        creator.getAttributes().setSlbLotId(lot);
        Order order = context.getOrders().placeOrder(new Instrument2(new ContractDescriptor(null, 1901, InstrumentType.SLB), 0, null),
                creator, null, (OrderProcessingCallback) null);
        handler.transmitOrder(order);
        context.getPortfolioManager().refresh();
        return order;
    }

    private List<SlbLot> lots() {
        brabeto.ExpandRequest position = context.getPortfolioManager().getSummary().getPosition(1901);
        return position == null ? new ArrayList<SlbLot>() : new ArrayList<SlbLot>(position.getSlbLots());
    }
}
