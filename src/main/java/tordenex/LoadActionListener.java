/*
 * Action listener that starts a load on the control panel it holds by calling onLoad for every
 * action.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadActionListener implements ActionListener
{
    final BasketControlPanel target;

    LoadActionListener(BasketControlPanel panel)
    {target = panel;}

    public void actionPerformed(ActionEvent actionevent)
    {
        target.onLoad();
    }
}
