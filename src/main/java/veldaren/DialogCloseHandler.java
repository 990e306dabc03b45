/*
 * Window listener that, when a window closes while ControlState.level is zero, disposes the
 * owner's stored dialog and then clears that reference so a later close skips it.
 */
package veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class DialogCloseHandler extends WindowAdapter {
    final PopupDialogHolder owner;
    DialogCloseHandler(PopupDialogHolder owner) { this.owner = owner; }
    public void windowClosed(WindowEvent e) { 
        JDialog holder = PopupDialogHolder.getDialog(owner);
        if (ControlState.level == 0 && (holder != null)) { PopupDialogHolder.getDialog(owner).dispose();
            PopupDialogHolder.setDialog(owner, null); 
        } 
    }
}
