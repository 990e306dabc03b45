package jtoolbar;

/**
 * Follow-up of a configuration change made on a created toolbar, run on the
 * event thread: the other created toolbars take the configuration too, and all
 * toolbars are revalidated.
 */
class ConfigSyncTask implements Runnable {
    final RemoveAction owner;
    final Config model;

    ConfigSyncTask(RemoveAction owner, Config model) {
        this.owner = owner;
        this.model = model;
    }

    public void run() {
        for (final java.util.Iterator iter = ToolbarRegistry.getToolbars().keySet().iterator(); iter.hasNext();) {
            ((JtsToolbar) iter.next()).applyConfig(model);
        }
        ToolbarRegistry.getRevalidateTask().run();
    }
}
