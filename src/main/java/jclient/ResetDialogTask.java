/*
 * Hides the entry dialog if it is visible. If its editor then has a pending change, the task
 * applies the dialog's entry and restores the saved selection without notifying anyone. With no
 * pending change, it shows the localized RStkSDefReg_Inf message with the dialog's details over
 * the owner window, then returns focus to the entry.
 */
package jclient;

import ji18n.Language;
import jutils.AdjustmentSettings;

class ResetDialogTask implements Runnable {

    final EntryDialog dialog;

    ResetDialogTask(EntryDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        boolean reg = AppContext.altPath;
        boolean b = dialog.isVisible();
        if (!reg) {
            if (b) {
                dialog.setVisible(false);
            }
            b = EntryDialog.getEditor(dialog).isPending();
        }
        if (b) {
            EntryDialog.getEditor(dialog).apply(EntryDialog.getEntry(dialog));
            EntryDialog.getEditor(dialog).select(EntryDialog.getSelection(dialog), false);
            if (!reg) {
                return;
            }
        }
        AdjustmentSettings.showMessage(EntryDialog.getOwnerFrame(dialog).getWindow(),
            Language.get("RStkSDefReg_Inf"),
                EntryDialog.getDetails(dialog));
        Locator.focus(EntryDialog.getEntry(dialog));
    }

}
