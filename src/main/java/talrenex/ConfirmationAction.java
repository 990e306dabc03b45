/*
 * Base for trade actions that open a confirmation dialog. Every entry point ends in showDialog,
 * which opens the dialog with the given text: showDefaultDialog passes Defaults.getInput() on the
 * main frame, and promptAndShow passes the text returned by InputPrompt.prompt. One dialog is
 * built on the first showDialog and then reused, so a frame passed on later calls is ignored.
 */
package talrenex;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.action.ConfirmationDialog;

import jhelp.HelpTopic;

import veldaren.InputPrompt;

import jutils.Defaults;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

public abstract class ConfirmationAction
extends
TradeAction {
    
    private ConfirmationDialog dialog;

    public ConfirmationAction(MenuTag menutag,
        HelpTopic ihelp
    ) {
        super(menutag, ihelp);
    } // new

    public void showDefaultDialog() {
        showDialog(AppContext.getInstance().getMainFrame(),
            Defaults.getInput());
    } // showDefaultDialog

    public void promptAndShow() {
        AppContext client = AppContext.getInstance();
        JFrame frame = AppContext.getInstance().getMainFrame();
        String text = InputPrompt.prompt(frame, client.getPromptOptions());
        if (!Execution.flowFlag) {
            // A null answer ends the call without opening the dialog.
            if (text == null) {
                return;
            } // if
            showDialog(frame, text);
        } // if
    } // promptAndShow

    public void showDialog(JFrame frame, String holidays) {
        AppContext client = AppContext.getInstance();
        ConfirmationDialog dlg = dialog;
        if (!Execution.flowFlag) {
            if (dlg == null) {
                dialog = new ConfirmationDialog(frame, client);
            } // if
            dlg = dialog;
        } // if
        dlg.open(holidays);
    } // showDialog

} // ConfirmationAction
