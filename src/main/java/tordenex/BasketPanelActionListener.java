/*
 * Action listener that, on any action, makes the control panel it was built with apply its pending
 * changes through BasketControlPanel.applyChanges.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BasketPanelActionListener implements ActionListener {
    final BasketControlPanel target;

    BasketPanelActionListener(BasketControlPanel panel)
    {target = panel;}

    public void actionPerformed(ActionEvent actionevent)
    {
        BasketControlPanel.applyChanges(target);
        
    }
}
