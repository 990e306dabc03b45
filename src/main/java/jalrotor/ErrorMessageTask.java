/*
 * On the Swing event thread, shows the translated "Dvp_Inf_7" message over the owning dialog with
 * the dialog's current input text substituted into it.
 */
package jalrotor;

import ji18n.Language;

class ErrorMessageTask implements Runnable {

    public void run() {
        jutils.AdjustmentSettings.showMessage(parent.owner, jutils.AdjustmentSettings.substitute(Language.translate("Dvp_Inf_7"), new String[] {
            AmountDialog.getInputField(parent.owner).getText()
        }));
    }

    final DataListener parent;

    ErrorMessageTask(DataListener datalistener) {
        parent = datalistener;
    }
}
