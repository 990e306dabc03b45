/*
 * Menu callback that runs once the user agrees to turn on a feature: it enables the feature inside
 * a begin and commit pair on the feature selector, returns focus to the frame and then runs the
 * hotkey action on the stored component. A SelectionException from the action is logged and not
 * rethrown.
 */
package pelbetec;

import feature.selector.Feature;
import feature.selector.menu.MenuCallback;

import java.awt.Component;

import javax.swing.JFrame;

import jutils.AdjustmentSettings;

class FeatureOkCallback implements MenuCallback {
    final Feature feature;
    final JFrame frame;
    final Component component;
    final HotkeyAction action;

    FeatureOkCallback(HotkeyAction action, Feature feature, JFrame frame, Component component) {
        this.action = action;
        this.feature = feature;
        this.frame = frame;
        this.component = component;
    }

    public void onOK() {
        HotkeyAction.getAppContext().getFeatureSelector().beginChanges();
        this.feature.setEnabled(true);
        // The action runs only after the change is committed.
        HotkeyAction.getAppContext().getFeatureSelector().commitChanges();
        this.frame.requestFocus();
        try {
            this.action.execute(HotkeyAction.getAppContext(), this.component);
        } catch (SelectionException ex) {
            AdjustmentSettings.log(ex.toString());
        }
    }

    /**
     * Cancelling leaves the feature and the action untouched.
     */
    public void onCancel() {
    }
}
