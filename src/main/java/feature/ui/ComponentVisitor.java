package feature.ui;

import java.awt.Component;

/**
 * Visits the component that an order field or other screen item wraps.
 */
public interface ComponentVisitor
{
    void visit(Component component);
}
