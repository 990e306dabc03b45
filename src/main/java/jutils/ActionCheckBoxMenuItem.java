package jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/** A check box menu item whose check follows the SELECTED_KEY value of its action. */
public class ActionCheckBoxMenuItem extends JCheckBoxMenuItem {

    public ActionCheckBoxMenuItem(final Action action) {
        super(action);
        Object selected = action.getValue(Action.SELECTED_KEY);
        setSelected(Boolean.TRUE.equals(selected));
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (Action.SELECTED_KEY.equals(e.getPropertyName())) {
                    setSelected(Boolean.TRUE.equals(e.getNewValue()));
                }
            }
        });
    }
}
