/*
 * Mouse adapter that reacts only to button releases, handing its target and the event to the
 * static ReleaseTarget.onRelease.
 */
package jalrorio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleaseHandler extends MouseAdapter
{
    final ReleaseTarget owner;

    MouseReleaseHandler(ReleaseTarget target)
    {
        super();
        owner = target;
    }

    public void mouseReleased(MouseEvent event)
    {
        ReleaseTarget.onRelease(owner, event);
    }
}
