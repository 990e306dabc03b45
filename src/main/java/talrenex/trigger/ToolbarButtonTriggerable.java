/*
 * A repeating Triggerable that flashes one toolbar item in a given color. On each tick, trigger
 * looks up the item's MenuConfig in the client's toolbar and queues a ToolbarBlinkTask that
 * highlights the button while isOn() reports on. It plain-paints the button when isOn() reports
 * off, so successive ticks make the button flash. ToolbarBlinkingMgr creates, starts and registers
 * these instances.
 */
package talrenex.trigger;

import java.awt.Color;

import javax.swing.SwingUtilities;

import jclient.Triggerable;

import jtoolbar.ToolbarItem;
import jtoolbar.MenuConfig;

import jutils.AdjustmentSettings;

class ToolbarButtonTriggerable extends Triggerable {
    final ToolbarBlinkingMgr owner;
    private final Color m_color;
    private final ToolbarItem m_item;

    protected ToolbarButtonTriggerable(ToolbarBlinkingMgr toolbarBlinkingMgr, ToolbarItem item, Color color) {
        this.owner = toolbarBlinkingMgr;
        this.m_item = item;
        this.m_color = color;
    }

    @Override
    public void trigger() {
        boolean suppressed = ToolbarBlinkingMgr.suppressed;
        // The item is looked up again on every tick, so a button added to or removed from the
        // toolbar during a blink is noticed on the next tick.
        MenuConfig cfg = getClient().getToolbarManager().getToolbar().findItem(this.m_item);
        if (suppressed) {
            return;
        }
        if (cfg != null) {
            boolean highlight = isOn();
            // Swing components must be changed on the event thread, hence the invokeLater rather
            // than a direct call.
            SwingUtilities.invokeLater(new ToolbarBlinkTask(this, highlight, cfg));
            if (AdjustmentSettings.flag) {
                ToolbarBlinkingMgr.suppressed = !suppressed;
                return;
            }
            return;
        }
        // The item is not on the toolbar, so there is nothing to blink
        stop();
    }

    /**
     * No further ticks, and the button gets its plain look back (the last tick may have left it
     * highlighted).
     */
    @Override
    public void stop() {
        super.stop();
        // The lookup happens after super.stop(), and nothing is queued if the item is gone from
        // the toolbar.
        MenuConfig cfg = getClient().getToolbarManager().getToolbar().findItem(this.m_item);
        if (cfg != null) {
            SwingUtilities.invokeLater(new ToolbarBlinkTask(this, false, cfg));
        }
    }

    @Override
    public boolean isOneShot() {
        return false;
    }

    /**
     * Lets ToolbarBlinkTask read the private blink color.
     */
    static Color getColor(ToolbarButtonTriggerable triggerable) {
        return triggerable.m_color;
    }
}
