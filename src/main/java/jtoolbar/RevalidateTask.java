/*
 * Revalidates each toolbar registered in ToolbarRegistry, and with MenuConfig.enabled set it stops
 * after the first one. UpdateAction queues it after applying a config.
 */
package jtoolbar;

import java.util.Iterator;
import java.util.Set;

class RevalidateTask implements Runnable {
    public void run() {
        final boolean m = MenuConfig.enabled;
        final Set s = ToolbarRegistry.getToolbars().keySet();
        for (final Iterator iter = s.iterator(); iter.hasNext();) {
            JtsToolbar t = (JtsToolbar) iter.next();
            t.revalidate();
            if (m) break;
        }
    }
}
