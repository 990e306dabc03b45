/*
 * Action listener that calls OrderHost.cancel for its host on each action, doing nothing while
 * OrderHost.isLocked reports the host locked.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener
{
    final OrderHost owner;

    CancelActionListener(OrderHost host)
    {
        owner = host;
    }

    public void actionPerformed(ActionEvent event)
    {
        OrderHost host = owner;
        if(OrderHost.isLocked(host)) return;
        host = owner;
        OrderHost.cancel(host);
    }
}
