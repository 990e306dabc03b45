/*
 * Drives the order wizard docked under a page from start to finish. It builds a TabPanel around an
 * anonymous Page that enables the wizard and hands out the session's hotkey handler. Selecting a
 * contract docks the OrderPanel, and the test fills size and price in its order entry, clicks
 * Sell, and waits for the order to reach state D at the server. context, handler and server are
 * inherited from OrderSession. Selecting again removes the panel, and button() and find() search
 * the Swing tree depth first.
 */
package feature.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.details.order.components.OrderPanel;
import feature.integratedticket.orderentry.OrderEntryPanel;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;

import jconnection.MarketScannerTest;
import jconnection.OrderSession;

import jfix.FixOrderState;
import jfix.InstrumentType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import trader.common.TabInfo;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.tab.Page;
import trader.tab.TabPanel;

public class OrderWizardTest extends OrderSession {

    /**
     * The order wizard (Trading > Toggle Order Wizard on a page of tickers) docks the order panel
     * below the page for the selected contract; its Sell transmits a limit order of the size and
     * price entered, through the page's hotkey handler, and the server works it; toggling again
     * takes the panel away.
     */
    @Test
    public void theWizardDockedToAPageTransmitsItsOrder() throws Exception {
        final Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
        final SelectionItem[] selection = { new SelectionItem(ibm, (SelectionModel) null) };
        // the wizard's settings, which the defaults of a session with a display make
        java.lang.reflect.Field wizardSettings = belvalio.Settings.class.getDeclaredField("m_orderWizardSettings");
        // The field is private, so reflection sets it on the shared AppContext settings before the
        // panel is built.
        wizardSettings.setAccessible(true);
        wizardSettings.set(jclient.AppContext.getInstance().getSettings(), new belvalio.OrderWizardSettings());
        // The page turns the wizard on and is keyed "Tickers". It has no content or tab info and
        // ignores refresh. Its hotkey handler is the one the Sell goes through.
        final TabPanel panel = new TabPanel(new Page(context, null) {
            public boolean isOrderWizardEnabled() { return true; }
            public String getKey() { return "Tickers"; }
            public OrderData getPageContent() { return null; }
            public TabInfo getTabInfo() { return null; }
            public HotkeyHandler getHotkeyHandler() { return handler; }
            public void refresh(boolean async) { }
        }, new JPanel());
        // Swing work runs on the event thread. The first update with the contract docks the
        // wizard, which find then locates.
        SwingUtilities.invokeAndWait(() -> panel.getDetails().updateSelections(selection));
        final OrderPanel wizard = find(panel, OrderPanel.class);
        assertNotNull(wizard);

        // a sell well above the market, which rests at the server
        final double price = Math.rint(server.getPricePath().price(server.getInstruments().get(1001), System.currentTimeMillis()) * 2);
        SwingUtilities.invokeAndWait(() -> {
            OrderEntryPanel entry = find(wizard, OrderEntryPanel.class);
            ((JSpinner) entry.getComponent(1)).setValue(Integer.valueOf(30));
            ((JSpinner) entry.getComponent(3)).setValue(Double.valueOf(price));
            button(wizard, Tags.SELL.getText()).doClick();
        });
        // The await polls until the newest order exists and has state D. last() returns null until
        // then, which the first check guards.
        MarketScannerTest.await(() -> last() != null && last().getState() == FixOrderState.D);
        Order order = last();
        assertEquals(Order.SELL, order.getSide());
        assertEquals(30, order.getQuantity());
        assertEquals(price, order.getLimitPrice(), 1e-9);

        // Updating again with the same selection toggles the wizard off, so it is no longer inside
        // the panel.
        SwingUtilities.invokeAndWait(() -> panel.getDetails().updateSelections(selection));
        assertFalse(SwingUtilities.isDescendingFrom(wizard, panel));
    }

    /**
     * The newest order is the last one in the manager's list. The raw List needs a cast.
     */
    private Order last() {
        List orders = context.getOrderManager().getOrders();
        return orders.isEmpty() ? null : (Order) orders.get(orders.size() - 1);
    }

    /**
     * Searches depth first and returns the first JButton whose text equals text, looking into
     * nested containers. Returns null if none matches.
     */
    private static JButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            JButton b = c instanceof Container ? button((Container) c, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * The same depth-first search by class. A match is returned without searching inside it, so an
     * outer instance wins over one nested in it.
     */
    private static <T> T find(Container in, Class<T> type) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T t = c instanceof Container ? find((Container) c, type) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
