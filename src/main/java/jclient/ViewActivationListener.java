/*
 * Ties a view's activation to its window. Opening, activating or deiconifying the window activates
 * the view, while closing, closed and iconifying deactivate it.
 */
package jclient;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class ViewActivationListener implements WindowListener {
    final ActivatableView view;

    ViewActivationListener(ActivatableView view2) {
        this.view = view2;
    }

    @Override // java.awt.event.WindowListener
    public void windowActivated(WindowEvent e) {
        this.view.activate();
    }

    @Override // java.awt.event.WindowListener
    public void windowClosed(WindowEvent e) {
        // A window that is closing and then closed, or iconified and then closed, calls deactivate
        // more than once.
        this.view.deactivate();
    }

    @Override // java.awt.event.WindowListener
    public void windowClosing(WindowEvent e) {
        this.view.deactivate();
    }

    /**
     * Losing focus to another window leaves the view active; only iconifying or closing
     * deactivates it.
     */
    @Override // java.awt.event.WindowListener
    public void windowDeactivated(WindowEvent e) {
    }

    @Override // java.awt.event.WindowListener
    public void windowDeiconified(WindowEvent e) {
        this.view.activate();
    }

    @Override // java.awt.event.WindowListener
    public void windowIconified(WindowEvent e) {
        this.view.deactivate();
    }

    @Override // java.awt.event.WindowListener
    public void windowOpened(WindowEvent e) {
        this.view.activate();
    }
}
