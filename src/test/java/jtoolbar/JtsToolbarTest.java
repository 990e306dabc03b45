/*
 * Checks the toolbar, where items are registered first but only an applied configuration decides
 * which of them appear and in what order. Listeners hear only changes made through setConfig, not
 * configurations applied with applyConfig. The tests also check where the default entry is placed
 * relative to the trades entry, and how a toolbar button wraps an action's run and enabled state.
 */
package jtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

public class JtsToolbarTest {

    /**
     * Builds an entry whose key, label and button all carry the same text.
     */
    private static MenuConfig entry(String key) {
        return new MenuConfig(key, new JLabel(key), new JButton(key));
    }

    @Test
    public void theConfigurationChoosesAndOrdersTheEntriesShown() {
        JtsToolbar toolbar = new JtsToolbar(1);
        MenuConfig trades = entry("trades");
        MenuConfig alerts = entry("alerts");
        toolbar.addItem(trades);
        toolbar.addItem(alerts);
        // Adding items shows nothing until a configuration is applied.
        assertEquals(0, toolbar.getComponentCount());

        MenuCleanupTask items = new MenuCleanupTask();
        items.add(JtsToolbar.ALERTS);
        // The configuration lists alerts, an unknown key, then trades; the unknown key adds no
        // component, so two remain in configuration order.
        items.add(new ToolbarItem("unknown"));
        items.add(JtsToolbar.TRADES);
        toolbar.applyConfig(new Config(items));
        assertEquals(2, toolbar.getComponentCount());
        assertSame(alerts.getComponent(), toolbar.getComponent(0));
        assertSame(trades.getComponent(), toolbar.getComponent(1));
        assertSame(trades, toolbar.findItem(JtsToolbar.TRADES));
        assertSame(trades.getButton(), toolbar.findItem(JtsToolbar.TRADES).getButton());
        // A key that was never added yields null.
        assertNull(toolbar.findItem(JtsToolbar.SIDEBAR));
    }

    @Test
    public void onlyAChangeByTheUserIsPassedToTheListeners() {
        JtsToolbar toolbar = new JtsToolbar(1);
        final List seen = new ArrayList();
        toolbar.addListener(new ToolbarConfigListener() {
            public void update(Config model) {
                seen.add(model);
            }
        });
        Config applied = new Config();
        // applyConfig does not notify listeners; setConfig does, passing the new config, which
        // also becomes the current one.
        toolbar.applyConfig(applied);
        assertTrue(seen.isEmpty());
        Config changed = new Config();
        toolbar.setConfig(changed);
        assertEquals(1, seen.size());
        assertSame(changed, seen.get(0));
        assertSame(changed, toolbar.getConfig());
    }

    @Test
    public void theDefaultEntryGoesAfterTheTradesEntry() {
        MenuCleanupTask items = new MenuCleanupTask();
        // With no entries, the default position is 0; with alerts then trades it is 2, right after
        // trades at index 1.
        assertEquals(0, JtsToolbar.getDefaultPosition(items));
        items.add(JtsToolbar.ALERTS);
        items.add(JtsToolbar.TRADES);
        assertEquals(2, JtsToolbar.getDefaultPosition(items));
    }

    @Test
    public void aToolbarButtonRunsItsEnabledActionAndPassesOnItsState() {
        final int[] runs = {0};
        AbstractAction action = new AbstractAction("Run") {
            public void actionPerformed(ActionEvent e) {
                runs[0]++;
            }
        };
        // The tooltip is taken from the third argument, with its underscore turned into a space.
        ToolbarButton button = new ToolbarButton(action, null, "Run_it");
        assertEquals("Run it", button.getButton().getToolTipText());
        button.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "run"));
        assertEquals(1, runs[0]);
        // Once the action is disabled, a further press does not run it, so the count stays at 1.
        action.setEnabled(false);
        button.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "run"));
        assertEquals(1, runs[0]);
        // Disabling the toolbar button also disables its Swing button.
        button.setEnabled(false);
        assertFalse(button.getButton().isEnabled());

        ToggleToolbarButton toggle = new ToggleToolbarButton(action, null, null);
        toggle.setChecked(true);
        assertTrue(toggle.getButton().isSelected());
    }
}
