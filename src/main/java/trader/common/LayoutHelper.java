package trader.common;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.RootPaneContainer;

/**
 * Spacers and keys of dialogs; the same as BorderFactory2 offers.
 */
public class LayoutHelper
{
    private LayoutHelper()
    {
    }

    public static Component createGap()
    {
        return BorderFactory2.createGap();
    }

    public static Component createSmallGap()
    {
        return BorderFactory2.createSmallGap();
    }

    public static Component createSeparator()
    {
        return BorderFactory2.createSeparator();
    }

    /** Escape runs the cancel listener. */
    public static void registerCancelAction(RootPaneContainer container, ActionListener cancel)
    {
        BorderFactory2.registerEscapeAction(container, cancel);
    }
}
