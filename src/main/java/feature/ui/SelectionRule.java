package feature.ui;

/**
 * A screen item that is shown only while the feature it belongs to is selected.
 */
public interface SelectionRule
{
    void setComponentVisible(boolean visible);
}
