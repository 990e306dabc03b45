package trader.order.allocation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import jclient.AppContext;
import jclient.Order;
import jfa.FAController;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import jfa.groups.ListOfGroups;
import mivalia.XmlGenerator;
import trader.order.entry.OrderEntryContext;

public class GroupProfilePanelTest {

    /**
     * The group of the params loaded is written back as it came while the ticket still shows it;
     * a group picked after them is the one applied.
     */
    @Test
    public void aGroupPickedAfterTheParamsWereLoadedIsTheOneApplied() throws Exception {
        AllocationParams params = new AllocationParams();
        GroupProfilePanel panel = panel(params);
        params.setGroup("XGAB");
        panel.setParams(params, false);
        assertEquals("XAB", panel.getSelectedName());
        panel.applySelection();
        assertEquals("XGAB", params.getGroup());

        params.setGroup("Growth");
        panel.setParams(params, false);
        // the combo lists the groups by name
        panel.getComboBox().setSelectedItem("Value");
        panel.applySelection();
        assertEquals("Value", params.getGroup());
    }

    /** A new ticket takes the group picked from the list. */
    @Test
    public void aGroupPickedFromTheListOfANewTicketIsApplied() throws Exception {
        AllocationParams params = new AllocationParams();
        GroupProfilePanel panel = panel(params);
        panel.getComboBox().setSelectedItem("Growth");
        panel.applySelection();
        assertEquals("Growth", params.getGroup());
    }

    /** A ticket's panel for the params, in a session of the groups Growth and Value. */
    private static GroupProfilePanel panel(AllocationParams params) {
        AppContext context = new AppContext() {
        };
        ListOfGroups groups = new ListOfGroups();
        groups.add(new Group("Growth", "NetLiq", new ListOfAccts()));
        groups.add(new Group("Value", "NetLiq", new ListOfAccts()));
        FAController fa = context.getFAController();
        fa.loadGroups(XmlGenerator.getXml(groups));
        fa.getData().setAllocationParams(new AllocationParams());
        final Order quote = new Order();
        GroupProfilePanel panel = new GroupProfilePanel((OrderEntryContext) Proxy.newProxyInstance(
                OrderEntryContext.class.getClassLoader(), new Class[] { OrderEntryContext.class },
                (proxy, method, args) -> "getQuote".equals(method.getName()) ? quote : null));
        panel.setParams(params, false);
        return panel;
    }
}
