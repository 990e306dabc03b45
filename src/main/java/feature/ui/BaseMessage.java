package feature.ui;

/**
 * An item of a settings screen that stands for one component: it hands the component to a
 * visitor and shows or hides it, for example as the features the user has turn on and off.
 */
public interface BaseMessage
{
    void visit(ComponentVisitor visitor);

    void setComponentVisible(boolean visible);
}
