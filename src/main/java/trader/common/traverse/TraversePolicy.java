package trader.common.traverse;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Registration on the Swing components of a tree. STANDARD takes the visible ones.
 */
public class TraversePolicy implements TraversalHandler
{
    public static final TraversePolicy STANDARD = new TraversePolicy();

    @Override
    public boolean accepts(Component c)
    {
        return c instanceof JComponent && c.isVisible();
    }
}
