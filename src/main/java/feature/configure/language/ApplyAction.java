package feature.configure.language;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Takes the locale of the selected button as the dialog's choice and closes the dialog.
 */
class ApplyAction extends TradeAction {
    final LanguageSelectionDialog dialog;

    ApplyAction(LanguageSelectionDialog dialog, String title) {
        super(title);
        this.dialog = dialog;
    }

    @Override
    public void performAction(ActionEvent e) {
        LanguageSelectionDialog.setSelectedLocale(dialog, LanguageSelectionDialog.readChosenLocale(dialog));
        dialog.dispose();
    }
}
