/*
 * Applies a changed config to the main toolbar, then queues a ConfigSyncTask on the event thread.
 */
package jtoolbar;

import javax.swing.SwingUtilities;

import jclient.AppContext;

class RemoveAction implements ToolbarConfigListener {
    public void update(Config model) {
        AppContext.getInstance().getToolbarPanel().getToolbar().applyConfig(model);
        SwingUtilities.invokeLater(new ConfigSyncTask(this, model));
    }
}
