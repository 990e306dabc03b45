package jclient;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the changes of both fields of a control view and hands each to the panel on the event
 * thread, after the change is done (SourceChangedTask).
 */
class ChangeForwarder implements ChangeListener {

    final ControlPanel panel;

    ChangeForwarder(ControlPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        SwingUtilities.invokeLater(new SourceChangedTask(this, e));
    }
}
