package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticking or unticking All in SymbolFilterDialog updates its controls.
 */
class UpdateListener implements ActionListener {
    final SymbolFilterDialog owner;

    UpdateListener(SymbolFilterDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.updateControls();
    }
}
