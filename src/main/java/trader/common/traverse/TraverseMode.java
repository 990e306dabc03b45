package trader.common.traverse;

import java.awt.Component;

/**
 * Registration over a whole component tree: DEFAULT takes every component.
 */
public class TraverseMode implements TraversalHandler
{
    public static final TraverseMode DEFAULT = new TraverseMode();

    @Override
    public boolean accepts(Component c)
    {
        return true;
    }
}
