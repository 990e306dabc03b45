package trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * A walk over a component tree, depth first: the visitor visits each component and leaves it
 * after its children.
 */
public class Traversal implements Runnable
{
    private final ComponentVisitor visitor;

    private final Component root;

    public Traversal(ComponentVisitor visitor, Component root)
    {
        this.visitor = visitor;
        this.root = root;
    }

    public static Traversal create(ComponentVisitor visitor, Component root)
    {
        return new Traversal(visitor, root);
    }

    /**
     * A registration that applies the visitor to the components of the tree that the handler
     * accepts, also to those added later, until it is stopped.
     */
    public static Registration register(TraversalHandler handler, ComponentVisitor visitor, Container root)
    {
        return new Registration(handler, visitor, root);
    }

    @Override
    public void run()
    {
        walk(root);
    }

    private void walk(Component c)
    {
        visitor.visit(c);
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                walk(children[i]);
            }
        }
        visitor.leave(c);
    }
}
