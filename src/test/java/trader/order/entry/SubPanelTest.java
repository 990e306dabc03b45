/*
 * Checks the quantity path of the sub panel while the ticket's own size field is hidden: the panel
 * loads the quantity shown in the ticket's size section, refuses zero, and on save writes it into
 * the order. The ticket is a proxy that answers the size section, the hidden and editable flags,
 * and the quote, and null to anything else.
 */
package trader.order.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import jclient.Order;

import org.junit.Test;

import trader.common.FilterException;

public class SubPanelTest {

    /** A ticket whose own quantity field is out of sight, editing the order. */
    private static RequestTarget ticketOf(final Order order, final QuoteModel[] size) {
        // The proxy reads the size section from the array on each call, so the model stored after
        // the proxy exists is the one it answers with.
        RequestTarget target = (RequestTarget) Proxy.newProxyInstance(RequestTarget.class.getClassLoader(),
                new Class[] { RequestTarget.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getSizeSection": return size[0];
                    case "isSizeFieldHidden":
                    case "isEditable": return Boolean.TRUE;
                    case "getQuote": return order;
                    default: return null;
                    }
                });
        // The size model needs the finished target to be built, so it is created after the proxy
        // and handed back through the shared array.
        size[0] = new QuoteModel(target);
        return target;
    }

    @Test
    public void theQuantityOfTheVolatilitySectionGoesIntoTheTicketAndTheOrder() throws Exception {
        Order order = new Order();
        QuoteModel[] size = new QuoteModel[1];
        SubPanel panel = new SubPanel(ticketOf(order, size));
        // Zero is loaded into the panel first; the check must then throw a FilterException.
        size[0].getSizeField().setValue(0);
        panel.loadValues();
        try {
            panel.checkValues();
            fail("a shown quantity of zero must be refused");
        } catch (FilterException expected) {
        }

        size[0].getSizeField().setValue(300);
        panel.loadValues();
        panel.checkValues();
        panel.saveValues();
        assertEquals(300, order.getQuantity());
        // Saving leaves the section's own field at 300 as well.
        assertEquals(300, size[0].getSizeField().getValue().intValue());
    }
}
