/*
 * Checks the order preview in two ways. One test builds it offline and reads back every label and
 * text value of the confirmation panel, finding the title and a row for the outside-regular-hours
 * flag. The other starts a standin trading server with a session, builds the preview on the Swing
 * thread, waits for the fee panel's what-if check to finish, and then reads the margin figures the
 * server answered. Both tests read texts through the same depth-first collection.
 */
package trader.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

import norrivio.attribs.OutsideRth;

import syvivio.OrderTypes;

import trader.common.PriceUtil;

import standin.TradingServer;

public class OrderPreviewTest {

    @Test
    public void thePreviewShowsTheOrderOnTheConfirmationPanelWithItsSetFlagsInRows() {
        Order order = new Order(new Instrument2(new ContractDescriptor(null, 8314, InstrumentType.STOCK), 0, null));
        order.setSide('1');
        order.setOrderType(OrderTypes.LIMIT);
        order.setPrice(12.5);
        // Sets the outside-regular-hours attribute so the panel has a flag to show in a row of its
        // own.
        order.getAttributes().set(OutsideRth.class, Boolean.TRUE);

        OrderConfirmPanel panel = (OrderConfirmPanel) OrderPreview.createPanel(order).getComponent(0);

        List texts = new ArrayList();
        collectTexts(panel, texts);
        assertTrue(texts.toString(), texts.contains(panel.getTitleText()));
        // the flag gets a row of its own; side and order type are in the title, not in rows
        int row = texts.indexOf(OutsideRth.INSTANCE.getLabel());
        assertTrue(texts.toString(), row >= 0);
        // The flag's value is written with a leading space, so the comparison needs the exact "
        // Yes".
        assertTrue(texts.toString(), texts.contains(" Yes"));
        assertEquals(-1, texts.indexOf(norrivio.attribs.holder.SideHolder.INSTANCE.getLabel()));
    }

    /**
     * The preview sends a what-if probe of the order; its margin figures are then those the server
     * computed from the order's value, and nothing is placed.
     */
    @Test
    public void thePreviewShowsTheMarginTheServerAnsweredTheWhatIfWith() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        try {
            // Quantity 200 at a limit of 100 gives the order a value of 20000.
            final Order order = new Order(new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null));
            order.setSide('1');
            order.setOrderType(OrderTypes.LIMIT);
            order.setPrice(100);
            order.setQuantity(200);

            // A one-element array lets the lambda run on the Swing thread hand the built preview
            // back to this thread.
            final JComponent[] preview = new JComponent[1];
            SwingUtilities.invokeAndWait(() -> preview[0] = OrderPreview.createPanel(order));
            // The fee summary panel is the second child of the preview, after the confirmation
            // panel.
            final FeeSummaryPanel fees = (FeeSummaryPanel) preview[0].getComponent(1);
            // Waits until the what-if check reports it is finished, and the empty task that
            // follows drains the updates it queued on the event thread before the texts are read.
            MarketScannerTest.await(() -> fees.getSettings().isFinished());
            SwingUtilities.invokeAndWait(() -> { });
            List texts = new ArrayList();
            collectTexts(fees, texts);
            // half of the value 20000 initially, a quarter of it for maintenance
            assertTrue(texts.toString(), texts.contains(PriceUtil.format("10000.00")));
            assertTrue(texts.toString(), texts.contains(PriceUtil.format("5000.00")));
            // No fill is recorded, so the what-if probe placed nothing.
            assertEquals(0, server.getFills().get("").size());
        } finally {
            // Closing in finally stops the server and the session even when an assertion fails.
            OrderFlowTest.close(context, server);
        }
    }

    /**
     * Appends label and text component texts in depth-first order. It still descends into those
     * components, because every Swing component is also a Container.
     */
    private static void collectTexts(Container container, List texts) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component c = container.getComponent(i);
            if (c instanceof JLabel)
                texts.add(((JLabel) c).getText());
            else if (c instanceof JTextComponent)
                texts.add(((JTextComponent) c).getText());
            if (c instanceof Container)
                collectTexts((Container) c, texts);
        }
    }
}
