package feature.customerpanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every edit of the symbol field of SymbolFilterDialog updates the OK button.
 */
class SymbolDocumentListener implements DocumentListener {
    final SymbolFilterDialog owner;

    SymbolDocumentListener(SymbolFilterDialog dialog) {
        owner = dialog;
    }

    public void insertUpdate(DocumentEvent e) {
        owner.updateControls();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.updateControls();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.updateControls();
    }
}
