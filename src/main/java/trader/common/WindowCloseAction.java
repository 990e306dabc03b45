package trader.common;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Closes the window of a root pane as its close box does, so the window's own closing handling runs.
 */
class WindowCloseAction extends AbstractAction
{
    private final RootPaneContainer container;

    WindowCloseAction(RootPaneContainer container)
    {
        this.container = container;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Component root = container.getRootPane();
        Window window = container instanceof Window ? (Window) container : SwingUtilities.getWindowAncestor(root);
        if (window != null) {
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        }
    }
}
