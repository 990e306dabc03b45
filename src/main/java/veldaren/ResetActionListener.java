package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The reset button of a selection filter: clears the selection and reloads the first combo.
 */
class ResetActionListener implements ActionListener {
    final SelectionFilterPanel panel;

    ResetActionListener(final SelectionFilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent e) {
        panel.update();
    }
}
