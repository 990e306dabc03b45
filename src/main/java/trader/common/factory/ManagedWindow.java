package trader.common.factory;

/**
 * A window a factory shows, hides and brings to the front.
 */
public interface ManagedWindow
{
    boolean isVisible();

    void setVisible(boolean visible);

    void toFront();
}
