package jalrorio;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Keeps the symbol box of a combo window up to date: the box is refilled, on the event thread,
 * with the symbols of the combinations the session knows.
 */
class SymbolBoxRefresher {
    final ComboWindow owner;

    SymbolBoxRefresher(ComboWindow owner) {
        this.owner = owner;
    }

    /** Queues the refill of the box on the event thread. */
    void refreshLater(JComboBox box) {
        SwingUtilities.invokeLater(new ComboRefreshTask(this, box));
    }
}
