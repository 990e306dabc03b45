package trader.common.traverse;

import java.awt.Component;

/**
 * A walk over a component tree, run at once by traverse().
 */
public class ComponentTraverser extends Traversal
{
    public ComponentTraverser(ComponentVisitor visitor, Component root)
    {
        super(visitor, root);
    }

    public static ComponentTraverser create(ComponentVisitor visitor, Component root)
    {
        return new ComponentTraverser(visitor, root);
    }

    public void traverse()
    {
        run();
    }
}
