package pelbetec;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JPopupMenu;

/**
 * Finds the component that an event is about. A menu item is followed up to its popup menu and
 * from there to the component the popup was opened on.
 */
public class EventSources {
    private EventSources() {
    }

    public static Component getComponent(EventObject event) {
        if (event == null || !(event.getSource() instanceof Component)) {
            return null;
        }
        Component c = (Component) event.getSource();
        for (Component p = c; p != null; p = p.getParent()) {
            if (p instanceof JPopupMenu) {
                Component invoker = ((JPopupMenu) p).getInvoker();
                return invoker != null ? invoker : c;
            }
        }
        return c;
    }
}
