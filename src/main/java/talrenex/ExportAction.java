/*
 * Confirmation action created for an ExecController; performing it opens the confirmation dialog
 * on the main frame with the text from Defaults.getInput().
 */
package talrenex;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.common.tag.MenuTag;

class ExportAction extends
ConfirmationAction {
    final ExecController owner;

    ExportAction(ExecController owner,
        MenuTag menutag,
        HelpTopic ihelp
    ) {
        super(menutag, ihelp);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        showDefaultDialog();
    }
}
