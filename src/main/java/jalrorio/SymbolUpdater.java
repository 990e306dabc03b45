package jalrorio;

import javax.swing.JTextField;

/**
 * Shows a chosen symbol in a field of a combo panel.
 */
final class SymbolUpdater {

    private SymbolUpdater() {
    }

    /** The field shows the symbol, from its start. */
    static void update(JTextField field, String symbol) {
        field.setText(symbol);
        field.setCaretPosition(0);
    }
}
