package veldaren;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * Holds the one dialog a component shows at a time: showing another first closes the held one,
 * and the holder lets go of a dialog once it is closed.
 */
public class PopupDialogHolder {
    private JDialog dialog;

    /** Shows the dialog next to the component, replacing the one held. */
    public void show(final JDialog newDialog, final Component near) {
        if (dialog != null && dialog != newDialog) {
            dialog.dispose();
        }
        dialog = newDialog;
        newDialog.addWindowListener(new DialogCloseHandler(this));
        newDialog.setLocationRelativeTo(near);
        newDialog.setVisible(true);
    }

    public boolean isShowing() {
        return dialog != null;
    }

    static JDialog getDialog(final PopupDialogHolder holder) {
        return holder.dialog;
    }

    static void setDialog(final PopupDialogHolder holder, final JDialog dialog) {
        holder.dialog = dialog;
    }
}
