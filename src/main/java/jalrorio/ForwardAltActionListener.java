/*
 * Action listener with the same behaviour: each event goes straight to onAction of the
 * ForwardTarget given at construction.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardAltActionListener implements ActionListener
{
    final ForwardTarget owner;

    ForwardAltActionListener(ForwardTarget target)
    {
        owner = target;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.onAction(event);
    }

}
