/*
 * Applies a changed config to each registered toolbar, then queues the shared RevalidateTask. With
 * MenuConfig.enabled set, it returns after the first toolbar without queuing.
 */
package jtoolbar;

import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

class UpdateAction implements ToolbarConfigListener {
    public void update(Config model) {
        final boolean m = MenuConfig.enabled;
        final Set s = ToolbarRegistry.getToolbars().keySet();
        for (final Iterator iter = s.iterator(); iter.hasNext();) {
            JtsToolbar t = (JtsToolbar) iter.next();
            t.applyConfig(model);
            if (m) return;
            if (m) break;
        }
        SwingUtilities.invokeLater(ToolbarRegistry.getRevalidateTask());
    }
}
