package jclient;

import javax.swing.JComponent;

/**
 * A menu component that keeps its items in an inner component: menu code adds to and walks the
 * content, not the wrapper itself.
 */
public interface MenuWrapper {

    /** The component that holds the menu's items. */
    JComponent getContent();
}
