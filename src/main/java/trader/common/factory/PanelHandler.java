package trader.common.factory;

/**
 * A panel that a window of the client hosts: its label and kind, and what it hears when the window
 * shows or hides it.
 */
public interface PanelHandler
{
    /** The title of the panel, null where it shows none. */
    String getLabel();

    PanelKind getKind();

    void onShow();

    void onHide(boolean flag);
}
