/*
 * Tests how the allocation controller reads advisor configuration and applies it to order
 * allocations. Group and profile data reach the controller as XML, either wrapped in a
 * server-style answer or passed straight in. The controller then resolves names to member
 * accounts, fills allocation parameters from a chosen name, and sets an order's clearing from a
 * profile. Each test builds its own controller, so no state carries over between tests.
 */
package jfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;
import jclient.Order;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import jfa.groups.ListOfGroups;
import jfix.AccountConfig;
import jfix.AccountList;
import jfix.AdvisorConfigMessage;
import jfix.FieldDecoder;
import mivalia.XmlGenerator;
import norrivio.attribs.Clearing;

public class FAControllerTest {

    /**
     * Wraps a configuration type and its XML body into an advisor configuration message, as the
     * server's reply carries them. This lets handleMessage be driven without any connection.
     */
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

        // Because the message type is GROUPS, handleMessage takes the XML as the controller's
        // group list, which the asserts below then read back by group name.
        FAController controller = new FAController(AppContext.getInstance());
        controller.handleMessage(answer(AdvisorConfigMessage.GROUPS, XmlGenerator.getXml(groups)));
        assertEquals(members, controller.getGroupAccounts("Growth"));
        assertEquals(members, controller.getAccountsForName("Growth"));
        assertEquals("NetLiq", controller.getData().getGroup("Growth").getDefaultMethod());
        // A group name the server did not send yields null, and so does the empty name.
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
        // loadGroups takes the XML directly, skipping the message wrapper that handleMessage
        // needs.
        controller.loadGroups(XmlGenerator.getXml(groups));

        AllocationParams params = new AllocationParams();
        // The parameters start out active, so the assert below shows that applying a group does
        // not clear that flag.
        params.setActive(true);
        controller.applyAccount("Growth", params);
        assertEquals("Growth", params.getGroup());
        assertEquals("NetLiq", params.getMethod());
        assertTrue(params.isActive());

        // the same group again keeps the method the user picked
        params.setMethod("EqualQuantity");
        controller.applyAccount("Growth", params);
        assertEquals("EqualQuantity", params.getMethod());

        // Unlike a repeat of the same group, the name "All" replaces the method the user picked,
        // here EqualQuantity, with AvailableEquity.
        controller.applyAccount("All", params);
        assertEquals("AvailableEquity", params.getMethod());

        // A name that is not a known group becomes the account itself, and the group set earlier
        // is cleared.
        controller.applyAccount("U7", params);
        assertEquals("U7", params.getAccount());
        assertNull(params.getGroup());
    }

    @Test
    public void aProfileWhoseEarlierAllocationNeedsGClearingGivesTheOrderTheGClearingAccount() {
        // A one-element array lets the anonymous context return a list that is assigned only after
        // the context is created.
        final AccountList[] accounts = new AccountList[1];
        AppContext context = new AppContext() {
            public AccountConfig getAccountConfig(String account) {
                return new AccountConfig(account, "1", null, null, null, null, null, null, ' ', null);
            }

            public synchronized AccountList getAccountList() {
                return accounts[0];
            }
        };
        // UG01 is on the list so that the controller can pick it as the clearing account the test
        // expects.
        accounts[0] = new AccountList("U1,UG01", null, null, null, null, null, null, null, null, null, null);
        final String[] clearingAccount = new String[1];
        // This Order subclass records the account handed to setClearing before passing the call
        // on, so the test can see which clearing account was chosen.
        Order order = new Order() {
            public void setClearing(Clearing clearing, String clearingId, String account, String name, boolean changed) {
                clearingAccount[0] = account;
                super.setClearing(clearing, clearingId, account, name, changed);
            }
        };
        // the first allocation is final and names no clearing account of its own; the last one does
        String xml = "<AllocationProfile><name>P1</name><type>1</type><ListOfAllocations varName=\"allocations\">"
                + "<Allocation type=\"jfa.profiles.Allocation\"><account>U1</account><amount>50.0</amount>"
                + "<finalAllocation>true</finalAllocation></Allocation>"
                + "<Allocation type=\"jfa.profiles.Allocation\"><account>U2</account><amount>50.0</amount>"
                + "<clearingAccount>C1</clearingAccount><finalAllocation>false</finalAllocation></Allocation>"
                + "</ListOfAllocations></AllocationProfile>";
        // With the profile named P1 and accounts U1 and UG01 on the list, the expected result is
        // clearing account UG01 and clearing id P1, the profile's name.
        new FAController(context).applyProfileXml(order, "F1", xml);
        assertEquals("UG01", clearingAccount[0]);
        assertEquals("P1", order.getClearingId());
    }
}
