/*
 * Action listener that calls onIndexBasketButton on the control panel it was given whenever its
 * source fires.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IndexBasketActionListener implements ActionListener
{
    final BasketControlPanel target;

    IndexBasketActionListener(BasketControlPanel panel)
    {target = panel;}

    public void actionPerformed(ActionEvent actionevent)
    {
        target.onIndexBasketButton();
    }
}
