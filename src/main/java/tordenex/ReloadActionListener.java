/*
 * Action listener that calls reload(false) on its control panel for every action it receives.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener
{
    final BasketControlPanel target;

    ReloadActionListener(BasketControlPanel panel)
    {target = panel;}


    public void actionPerformed(ActionEvent actionevent)
    {
        target.reload(false);
    }
}
