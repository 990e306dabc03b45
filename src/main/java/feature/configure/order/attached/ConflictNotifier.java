/*
 * A Runnable that passes the collected disabled features to FeatureMessageDialog.enableFeatures
 * with the main frame from the application context.
 */
package feature.configure.order.attached;

import feature.selector.menu.FeatureMessageDialog;

import java.util.HashSet;

class ConflictNotifier implements Runnable
{
    final HashSet conflicts;

    ConflictNotifier(HashSet conflicts)
    {
        this.conflicts = conflicts;
    }

    public void run()
    {
        FeatureMessageDialog.enableFeatures(
            conflicts,
            AttachedOrderHelper.configAccessor().getMainFrame());
    }
}
