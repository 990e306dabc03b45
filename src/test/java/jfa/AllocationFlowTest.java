package jfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import jfix.InstrumentType;
import norrivio.attribs.Clearing;
import standin.Fills;
import standin.TradingServer;
import syvivio.OrderTypes;
import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

public class AllocationFlowTest {

    private static int shares(List<Fills.Fill> fills) {
        int total = 0;
        for (Fills.Fill fill : fills) {
            total += fill.shares;
        }
        return total;
    }

    /**
     * A group edited in the copy is sent to the server on commit and loaded by the user's next
     * session; an order allocated to it reaches the server with its group and clearing, and its
     * fills are allocated over the group's accounts.
     */
    @Test
    public void aSavedGroupIsLoadedAgainAndItsOrderIsAllocatedOverItsAccounts() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        AppContext next = null;
        try {
            final FAController fa = context.getFAController();
            fa.init();
            // a headless session's settings keep no default allocation, which the editing copy takes
            fa.getData().setAllocationParams(new jfa.allocations.AllocationParams());
            MarketScannerTest.await(() -> fa.getGroups().getList() instanceof jfa.groups.ListOfGroups);
            ListOfAccts members = new ListOfAccts();
            members.add("U2001");
            members.add("U2002");
            fa.getDataCopy().getGroups().add(new Group("Growth", "EqualQuantity", members));
            fa.commitChanges(true);
            assertEquals(members, fa.getGroupAccounts("Growth"));

            OrderCreator creator = new OrderCreator((OrderSource2) null);
            creator.setSide(Order.BUY);
            creator.setSize(301);
            creator.setOrderType(OrderTypes.MARKET);
            creator.setTransmit(false);
            // as the order entry names the group: the allocation and clearing go on the creator
            jfa.allocations.AllocationParams params = new jfa.allocations.AllocationParams();
            context.getAccountManager().loadParams("Growth", params);
            creator.setAllocationParams(params);
            creator.getAttributes().setClearing(Clearing.create("CL77", Clearing.AWAY));
            final Order order = context.getOrders().placeOrder(new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null),
                    creator, null, (OrderProcessingCallback) null);
            assertTrue(order.build(true).contains("440=CL77\u0001439=Away"));
            new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null).transmitOrder(order);
            MarketScannerTest.await(() -> order.isFilled());
            assertEquals(151, shares(server.getFills().get("U2001")));
            assertEquals(150, shares(server.getFills().get("U2002")));

            // the server kept the group (its filled order shows it has): the user's next session loads it
            next = OrderFlowTest.session(server);
            final FAController loaded = next.getFAController();
            loaded.init();
            MarketScannerTest.await(() -> loaded.getGroupAccounts("Growth") != null);
            assertEquals(members, loaded.getGroupAccounts("Growth"));
        } finally {
            if (next != null) {
                next.connection.resetConnection();
            }
            OrderFlowTest.close(context, server);
        }
    }

    /**
     * A profile edited in the copy is sent to the server on commit; an order allocated by it
     * reaches the server with its name, and its fills are split by the profile's ratios.
     */
    @Test
    public void aProfilesOrderIsSplitByItsRatios() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        try {
            final FAController fa = context.getFAController();
            // init empties the profiles until the server's list replaces them on the event thread: the edit waits for it
            final Object[] asked = new Object[1];
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                fa.init();
                asked[0] = fa.getProfiles().getList();
            });
            fa.getData().setAllocationParams(new jfa.allocations.AllocationParams());
            MarketScannerTest.await(() -> fa.getProfiles().getList() != asked[0]);
            jfa.profiles.ListOfAllocations ratios = new jfa.profiles.ListOfAllocations();
            ratios.add(new jfa.profiles.Allocation("U2001", 3));
            ratios.add(new jfa.profiles.Allocation("U2002", 1));
            fa.getDataCopy().getProfiles().add(new jfa.profiles.AllocationProfile("Tilt", ratios, jfa.profiles.AllocationProfile.RATIOS));
            fa.commitChanges(true);

            OrderCreator creator = new OrderCreator((OrderSource2) null);
            creator.setSide(Order.BUY);
            creator.setSize(101);
            creator.setOrderType(OrderTypes.MARKET);
            creator.setTransmit(false);
            jfa.allocations.AllocationParams params = new jfa.allocations.AllocationParams();
            context.getAccountManager().loadParams("Tilt", params);
            creator.setAllocationParams(params);
            final Order order = context.getOrders().placeOrder(new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null),
                    creator, null, (OrderProcessingCallback) null);
            new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null).transmitOrder(order);
            MarketScannerTest.await(() -> order.isFilled());
            assertEquals(76, shares(server.getFills().get("U2001")));
            assertEquals(25, shares(server.getFills().get("U2002")));
        } finally {
            OrderFlowTest.close(context, server);
        }
    }
}
