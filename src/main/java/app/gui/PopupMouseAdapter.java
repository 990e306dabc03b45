package app.gui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public abstract class PopupMouseAdapter extends MouseAdapter {
    /** The popup menu associated to the listener. */
    private JPopupMenu popupMenu;


    /**
     * Shared by all instances. AutoRefreshComponent and ComponentAncestorListener defer refreshes
     * while this is nonzero.
     */
    public static int nesting = 0;


    /**
     * Instantiates a mouse listener with an attached popup menu.
     *
     * @param popupMenu the popup menu for the listener
     */
    public PopupMouseAdapter(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }


    /**
     * @see MouseListener#mousePressed(MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        showPopupIfTriggered(e);
    }


    /**
     * @see MouseListener#mouseReleased(MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    }


    protected void showPopupIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // Runs before show so the menu can be set up for the clicked component.
            prepareTarget(e.getComponent());

            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }


    protected abstract void prepareTarget(Component c);
}
