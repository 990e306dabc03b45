/*
 * Action listener that calls OrderHost.place for its host on each action, skipping it while
 * OrderHost.isLocked reports the host locked.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaceOrderListener implements ActionListener
{
    final OrderHost owner;

    PlaceOrderListener(OrderHost host)
    {
        owner = host;
    }

    public void actionPerformed(ActionEvent event)
    {
        OrderHost host = owner;
        if(OrderHost.isLocked(host)) return;
        host = owner;
        OrderHost.place(host);
    }
}
