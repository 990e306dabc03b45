/*
 * Action listener that forwards every action to BasketEditPanel.performAction for the edit panel
 * given at construction.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditPanelActionListener implements ActionListener
{

    EditPanelActionListener(BasketEditPanel panel)
    {target = panel;}

    public void actionPerformed(ActionEvent actionevent)
    {
        BasketEditPanel.performAction(target);
    }

    final BasketEditPanel target;
}
