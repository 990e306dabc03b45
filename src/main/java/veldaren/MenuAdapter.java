package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * An empty MenuListener to extend, for listeners that need only some of the three events.
 */
public class MenuAdapter implements MenuListener {
    public void menuSelected(final MenuEvent e) {
    }

    public void menuDeselected(final MenuEvent e) {
    }

    public void menuCanceled(final MenuEvent e) {
    }
}
