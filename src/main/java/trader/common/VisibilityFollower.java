package trader.common;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows and hides a component together with the one it listens to.
 */
class VisibilityFollower extends ComponentAdapter
{
    private final Component follower;

    VisibilityFollower(Component follower)
    {
        this.follower = follower;
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        follower.setVisible(true);
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {
        follower.setVisible(false);
    }
}
