/*
 * Checks that a tab panel saves the divider place of a split pane named SplitOrders and restores
 * it when applying the saved state, after the divider was moved.
 */
package trader.tab;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.junit.Test;

public class TabPanelTest {

    @Test
    public void aRebuiltPageGetsTheDividerPlacesItHadBack() {
        JSplitPane orders = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JPanel(), new JPanel());
        orders.setName("SplitOrders");
        orders.setSize(200, 400);
        JPanel view = new JPanel();
        view.add(orders);
        TabPanel panel = new TabPanel(null, view);
        orders.setDividerLocation(120);

        panel.saveState();
        orders.setDividerLocation(40);
        // Applying the state saved at 120 moves the divider back from 40.
        panel.applyState(panel.getState());

        assertEquals(120, orders.getDividerLocation());
    }
}
