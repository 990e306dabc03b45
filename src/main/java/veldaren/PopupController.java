package veldaren;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Shows a popup menu for a component and forgets it once it is hidden, so the next request
 * builds a fresh one.
 */
public class PopupController {
    private final JComponent owner;
    private JPopupMenu popup;

    public PopupController(final JComponent owner) {
        this.owner = owner;
    }

    /** Shows the popup at the point of the owner, unless one is showing already. */
    public void show(final JPopupMenu menu, final int x, final int y) {
        if (popup != null) {
            return;
        }
        popup = menu;
        popup.addComponentListener(new ComponentHideAdapter(this));
        popup.show(owner, x, y);
    }

    public boolean isShowing() {
        return popup != null;
    }

    /** The popup was hidden: it is dropped. */
    void handleHidden() {
        popup = null;
    }
}
