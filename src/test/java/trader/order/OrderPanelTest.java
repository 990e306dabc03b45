/*
 * Checks that an OrderPanel shown for a new order disables its cancel button and changes its
 * status text once a cancel has been asked for.
 */
package trader.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Order;

public class OrderPanelTest {

    @Test
    public void aShownPanelFollowsItsOrderOnceTheCancelIsAskedFor() throws Exception {
        Order order = new Order();
        order.setState(Order.NEW);
        AppContext.getInstance().getOrderManager().addOrder(order, null);
        OrderPanel panel = new OrderPanel(order);
        // The status label and the cancel button are found by their places in the panel, 0 and 1.
        JLabel status = (JLabel) panel.getComponent(0);
        JButton cancel = (JButton) panel.getComponent(1);
        assertTrue(cancel.isEnabled());
        String before = status.getText();

        // addNotify is called by hand, as showing the panel would call it, so the panel starts
        // following the order; removeNotify at the end undoes this.
        panel.addNotify();
        cancel.doClick();
        // Waits until the event thread has run the events already queued, so the button and label
        // checks see the results of the cancel.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

        assertFalse(cancel.isEnabled());
        assertFalse(before.equals(status.getText()));
        panel.removeNotify();
    }
}
