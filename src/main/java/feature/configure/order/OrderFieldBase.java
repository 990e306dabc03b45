package feature.configure.order;

import feature.ui.BaseMessage;
import feature.ui.ComponentVisitor;
import feature.ui.FoldablePanel;

/**
 * Base class for order fields.
 */
public abstract class OrderFieldBase implements BaseMessage {
    /** component in the main panel */
    private final FoldablePanel component;

    /** context */
    final OrderDefaultsPanel orderContext;

    public OrderFieldBase(OrderDefaultsPanel orderContext, FoldablePanel component) {
        super();
        this.orderContext = orderContext;
        this.component = component;
    }

    /**
     * Calls the component visitor for this order field.
     * 
     * @param v
     *            visitor
     */
    public void visit(ComponentVisitor v) {
        // The visitor receives the wrapped panel, not this field object.
        v.visit(component);
    }

    /**
     * Sets the visibility of this component.
     * 
     * @param visible
     *            true when the order field should be visible
     */
    public void setComponentVisible(boolean visible) {
        // Only the panel's visibility changes; the field's value is left as it is.
        component.setVisible(visible);
    }
}
