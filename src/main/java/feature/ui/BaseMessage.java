package feature.ui;

/**
 * An item of a settings screen that stands for one component: it hands the component to a
 * visitor and, as a selection rule, shows or hides it.
 */
public interface BaseMessage extends SelectionRule
{
    void visit(ComponentVisitor visitor);
}
