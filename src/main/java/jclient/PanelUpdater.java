package jclient;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Lays out and repaints a panel on the event thread; requests made before the update ran are
 * served by that one update (PanelUpdaterTask).
 */
class PanelUpdater {

    private final JComponent panel;

    private boolean pending;

    PanelUpdater(JComponent panel) {
        this.panel = panel;
    }

    /** Asks for an update of the panel, from any thread. */
    synchronized void requestUpdate() {
        if (!pending) {
            pending = true;
            SwingUtilities.invokeLater(new PanelUpdaterTask(this));
        }
    }

    static void update(PanelUpdater updater) {
        synchronized (updater) {
            updater.pending = false;
        }
        updater.panel.revalidate();
        updater.panel.repaint();
    }
}
