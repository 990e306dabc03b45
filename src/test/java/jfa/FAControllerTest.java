package jfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import jfa.groups.ListOfGroups;
import jfix.AdvisorConfigMessage;
import jfix.FieldDecoder;
import mivalia.XmlGenerator;

public class FAControllerTest {

    private static AdvisorConfigMessage answer(int type, String xml) {
        FieldDecoder fields = new FieldDecoder();
        fields.setField(6321, String.valueOf(type));
        fields.setField(6322, xml);
        return new AdvisorConfigMessage(fields);
    }

    @Test
    public void theGroupsTheServerAnswersNameTheAccountsOfAnAllocation() {
        ListOfAccts members = new ListOfAccts();
        members.add("U1");
        members.add("U2");
        ListOfGroups groups = new ListOfGroups();
        groups.add(new Group("Growth", "NetLiq", members));

        FAController controller = new FAController(AppContext.getInstance());
        controller.handleMessage(answer(AdvisorConfigMessage.GROUPS, XmlGenerator.getXml(groups)));
        assertEquals(members, controller.getGroupAccounts("Growth"));
        assertEquals(members, controller.getAccountsForName("Growth"));
        assertEquals("NetLiq", controller.getData().getGroup("Growth").getDefaultMethod());
        assertNull(controller.getGroupAccounts("Income"));
        assertNull(controller.getAccountsForName(""));

        // a reply that does not parse leaves the groups as they were
        controller.handleMessage(answer(AdvisorConfigMessage.GROUPS, "<ListOfGroups><Group>"));
        assertEquals(members, controller.getGroupAccounts("Growth"));
    }

    @Test
    public void theNameChosenInTheTicketBecomesTheAllocationOfTheOrder() {
        ListOfGroups groups = new ListOfGroups();
        groups.add(new Group("Growth", "NetLiq", new ListOfAccts()));
        FAController controller = new FAController(AppContext.getInstance());
        controller.loadGroups(XmlGenerator.getXml(groups));

        AllocationParams params = new AllocationParams();
        params.setActive(true);
        controller.applyAccount("Growth", params);
        assertEquals("Growth", params.getGroup());
        assertEquals("NetLiq", params.getMethod());
        assertTrue(params.isActive());

        // the same group again keeps the method the user picked
        params.setMethod("EqualQuantity");
        controller.applyAccount("Growth", params);
        assertEquals("EqualQuantity", params.getMethod());

        controller.applyAccount("All", params);
        assertEquals("AvailableEquity", params.getMethod());

        controller.applyAccount("U7", params);
        assertEquals("U7", params.getAccount());
        assertNull(params.getGroup());
    }
}
