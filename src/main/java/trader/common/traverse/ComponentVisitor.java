package trader.common.traverse;

import java.awt.Component;

import trader.common.MethodFamily;

/**
 * Visits the components of a tree: visit (also named enter) on the way down, leave on the way up.
 */
public interface ComponentVisitor
{
    String[] NAMES = { "visit", "enter" };

    default void visit(Component c)
    {
        MethodFamily.invoke(this, "visit", NAMES, Component.class, c);
    }

    default void enter(Component c)
    {
        MethodFamily.invoke(this, "enter", NAMES, Component.class, c);
    }

    void leave(Component c);
}
