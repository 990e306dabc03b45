package trader.common;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A component that hosts a window of its own, or is one.
 */
public interface WindowHost
{
    default Window getHostWindow()
    {
        if (this instanceof Window) {
            return (Window) this;
        }
        return this instanceof Component ? SwingUtilities.getWindowAncestor((Component) this) : null;
    }
}
