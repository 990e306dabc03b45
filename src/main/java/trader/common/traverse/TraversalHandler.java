package trader.common.traverse;

import java.awt.Component;

/**
 * Chooses the components of a tree that a registration attaches to.
 */
public interface TraversalHandler
{
    boolean accepts(Component c);
}
