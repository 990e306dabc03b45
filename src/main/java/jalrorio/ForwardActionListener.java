/*
 * Action listener that passes every action event, unchanged, to onAction of the ForwardTarget it
 * was built with.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener
{
    final ForwardTarget owner;

    ForwardActionListener(ForwardTarget target)
    {
        owner = target;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.onAction(event);
    }
}
