/*
 * Toggles filtering on a filter panel through its static accessors: with Execution.flag clear, a
 * selected check box turns the filter off; in every other case it is turned on.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleApplyListener implements ActionListener {
    final ExecFilterPanel panel;

    ToggleApplyListener(final ExecFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        boolean flag = Execution.flag;
        if (!flag) { 
            if (ExecFilterPanel.getCheckBox(panel).isSelected()) {
                ExecFilterPanel.turnFilterOff(panel);
                return;
            }
        }

        ExecFilterPanel.turnFilterOn(panel);
    }
}
