/*
 * Action listener that calls refresh on the view held by its RefreshTarget for any action,
 * ignoring the event itself.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
    final RefreshTarget owner;

    RefreshActionListener(RefreshTarget target)
    {
        owner = target;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.view.refresh();
    }
}
