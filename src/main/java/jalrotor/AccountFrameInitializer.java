package jalrotor;

import javax.swing.SwingUtilities;

/**
 * Finishes setting up an account window after it has opened: with the new layout flag on, it
 * offers the FX portfolio setup once; otherwise the window keeps the classic layout.
 */
public class AccountFrameInitializer {
    final AccountFrame frame;

    public AccountFrameInitializer(AccountFrame frame) {
        this.frame = frame;
    }

    /** Runs the layout check on the event thread. */
    public void start() {
        SwingUtilities.invokeLater(new UiFlagRunnable(this));
    }
}
