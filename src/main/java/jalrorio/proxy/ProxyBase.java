package jalrorio.proxy;

import javax.swing.JFrame;

import jalrorio.ComboTarget;

/**
 * Connects a combination, once its definition is known, to the place it was asked for: an order,
 * a table row, a strategy dialog. The frame is the window that owns the dialogs it opens.
 */
public abstract class ProxyBase {
    private final JFrame mainFrame;

    protected ProxyBase(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public JFrame getMainFrame() {
        return mainFrame;
    }

    /** Applies the resolved combination to the proxy's target. */
    public abstract void attach(ComboTarget target);
}
