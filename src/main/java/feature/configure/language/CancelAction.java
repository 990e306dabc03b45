package feature.configure.language;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * Closes the dialog and keeps the locale it was opened with.
 */
class CancelAction extends TradeAction {
    final LanguageSelectionDialog dialog;

    CancelAction(LanguageSelectionDialog dialog, Tag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        dialog.dispose();
    }
}
