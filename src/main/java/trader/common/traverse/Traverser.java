package trader.common.traverse;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * A walk over a component tree that start() runs on the event thread, after the events pending
 * now, so the components it looks for are in place.
 */
public class Traverser extends Traversal
{
    public Traverser(ComponentVisitor visitor, Component root)
    {
        super(visitor, root);
    }

    public static Traverser create(ComponentVisitor visitor, Component root)
    {
        return new Traverser(visitor, root);
    }

    public void start()
    {
        SwingUtilities.invokeLater(this);
    }
}
