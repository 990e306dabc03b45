/*
 * Reacts to a selection in the location tree by checking that the chosen node wraps an active,
 * scannable Location. When it does, the node is recorded as selected on the panel, the instrument
 * and status panels are reset, and the locations, form and tab title are refreshed. The overlay is
 * then set from the stored setting for the current instrument. The tree is repainted at the end of
 * any event that is not rejected early.
 */
package scanner;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import jutils.AdjustmentSettings;

class LocationSelectionListener implements TreeSelectionListener {
    final LocationTreePanel panel;

    LocationSelectionListener(LocationTreePanel locationtreepanel) {
        panel = locationtreepanel;
    }

    public void valueChanged(TreeSelectionEvent treeselectionevent) {
        boolean debug = ScannerListItem.debugMode;
        Object lastPathComponent = treeselectionevent.getPath().getLastPathComponent();
        Object userObject = lastPathComponent;
        // Each guard returns before the repaint, so selecting something that is not a node, a node
        // with no user object, or a node holding something other than a Location leaves the panels
        // and tree untouched.
        if (!debug) {
            if (!(lastPathComponent instanceof DefaultMutableTreeNode))
                return;
            userObject = ((DefaultMutableTreeNode) lastPathComponent).getUserObject();
            if (userObject == null)
                return;
            if (!(userObject instanceof Location))
                return;
        }

        Location location = (Location) userObject;
        boolean active = location.isActive();
        if (!debug) {
            if (!active)
                return;
            if (!location.isScannable())
                return;
            LocationTreePanel.notifyNodeSelected(panel, (DefaultMutableTreeNode) lastPathComponent);
            panel.getTabPanel().getInstrumentPanel().reset();
            panel.getTabPanel().getStatusPanel().reset();
            LocationTreePanel.refreshLocations(panel);
            panel.getTabPanel().getForm().refresh();
            panel.getTabPanel().updateTitle();
            // The overlay flag is read from the panel settings, keyed by the instrument code of
            // the panel's content, and converted with AdjustmentSettings.toBoolean.
            LocationTreePanel.setShowOverlay(panel, AdjustmentSettings.toBoolean(panel.getSettings().get(panel.getContent().getInstrument().getCode())));
        }
        panel.getTree().repaint();

    }
}
