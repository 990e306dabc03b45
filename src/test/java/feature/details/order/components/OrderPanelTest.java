/*
 * Checks what the order panel's description shows for a selection. Once the page's order data is
 * set, a contract with no order on the page shows its symbol. The contract of a page order shows
 * that order's description as primary and the contract's description as secondary. clear() empties
 * the primary line.
 */
package feature.details.order.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;

import jtable.layout.LayoutType;

import trader.common.ContractSelection;

public class OrderPanelTest {

    @Test
    public void theWizardDescribesThePagesOrderForTheSelectedContract() {
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        ibm.setDescription("INTL BUSINESS MACHINES");
        Instrument2 other = new Instrument2(null, 0, null);
        other.setSymbol("MSFT");
        OrderData page = new OrderData(null, LayoutType.STANDARD, true);
        Order order = new Order(ibm);
        order.setSide('B');
        order.setQuantity(100);
        page.addOrder(order);

        OrderPanel panel = new OrderPanel();
        // The test relies on the description panel being the OrderPanel's first child.
        OrderDescriptionPanel description = (OrderDescriptionPanel) panel.getComponent(0);
        panel.setOrderData(page);
        // MSFT has no order in the page data, so only its symbol is shown.
        panel.applySelection(new ContractSelection(other));
        assertEquals("MSFT", description.getPrimaryDescription());

        panel.applySelection(new ContractSelection(ibm));
        assertEquals(order.getDescription(), description.getPrimaryDescription());
        assertEquals("INTL BUSINESS MACHINES", description.getSecondaryDescription());

        // After clear() the primary description is the empty string, not null.
        panel.clear();
        assertEquals("", description.getPrimaryDescription());
    }
}
