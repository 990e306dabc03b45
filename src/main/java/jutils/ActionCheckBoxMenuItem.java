/*
 * Keeps a check box menu item in step with its action's SELECTED_KEY value: the constructor reads
 * the value once, then registers a listener that holds the item only weakly, so the action alone
 * does not keep it alive.
 */
package jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/** A check box menu item whose check follows the SELECTED_KEY value of its action. */
public class ActionCheckBoxMenuItem extends JCheckBoxMenuItem {

    public ActionCheckBoxMenuItem(final Action action) {
        super(action);
        Object selected = action.getValue(Action.SELECTED_KEY);
        // A missing or non-Boolean value leaves the item unchecked.
        setSelected(Boolean.TRUE.equals(selected));
        action.addPropertyChangeListener(selectedListener(action, this));
    }

    private static PropertyChangeListener selectedListener(final Action action, ActionCheckBoxMenuItem item) {
        final WeakReference<ActionCheckBoxMenuItem> ref = new WeakReference<ActionCheckBoxMenuItem>(item);
        return new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                ActionCheckBoxMenuItem target = ref.get();
                if (target == null) {
                    // The item was collected, so the listener detaches itself at the action's next
                    // property change.
                    action.removePropertyChangeListener(this);
                    return;
                }
                if (Action.SELECTED_KEY.equals(e.getPropertyName())) {
                    target.setSelected(Boolean.TRUE.equals(e.getNewValue()));
                }
            }
        };
    }
}
