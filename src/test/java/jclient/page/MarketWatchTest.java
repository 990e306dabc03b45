package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * The Market Watch menu of a trading window lists the window's pages by name; choosing one makes
 * it the current page and selects its tab.
 */
public class MarketWatchTest {

    @Test
    public void choosingAPageOfTheMarketWatchMenuMakesItCurrentAndSelectsItsTab() {
        JTabbedPane tabs = new JTabbedPane();
        JPanel tech = new JPanel();
        tech.setName("Tech");
        JPanel banks = new JPanel();
        banks.setName("Banks");
        tabs.addTab("Tech", tech);
        tabs.addTab("Banks", banks);
        tabs.setSelectedComponent(banks);
        ActionDispatcher dispatcher = new ActionDispatcher();
        dispatcher.addPage(tech);
        dispatcher.selectPage(banks);

        JMenu menu = new JMenu("Market_Watch");
        dispatcher.getMarketWatch().fillMenu(menu);
        assertEquals(2, menu.getItemCount());
        assertEquals("Tech", menu.getItem(0).getText());
        menu.getItem(0).doClick();

        assertSame(tech, dispatcher.getCurrentPage());
        assertSame(tech, tabs.getSelectedComponent());
    }
}
