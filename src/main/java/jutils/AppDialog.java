package jutils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * The client's dialog window. The owner may be a window, a component inside one, or an object
 * that is neither (an application context, a chart window); the latter gives a dialog without
 * an owner window.
 */
public class AppDialog extends JDialog {

    public AppDialog(Object owner) {
        this(owner, null, true);
    }

    public AppDialog(Object owner, boolean modal) {
        this(owner, null, modal);
    }

    public AppDialog(Object owner, String title) {
        this(owner, title, true);
    }

    public AppDialog(Object owner, String title, boolean modal) {
        super(ownerWindow(owner), title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /** The window that owns dialogs of the given owner object, or null. */
    public static Window ownerWindow(Object owner) {
        if (owner instanceof Window) {
            return (Window) owner;
        }
        if (owner instanceof Component) {
            return AdjustmentSettings.getWindow((Component) owner);
        }
        return null;
    }

    /** Keeps the dialog above the other windows, or lets it go behind them again. */
    public void setKeepOnTop(boolean onTop) {
        try {
            setAlwaysOnTop(onTop);
        } catch (SecurityException e) {
            AdjustmentSettings.logWarning("can't keep dialog on top: " + e);
        }
    }

    /** Centers the dialog on its owner, or on the screen when the owner does not show. */
    public void center() {
        AdjustmentSettings.center(this);
    }

    public void placeOnScreen() {
        center();
    }

    public void positionDialog() {
        center();
    }

    public void positionOnScreen() {
        center();
    }

    /** The frame of the owner chain, or null. */
    public Frame getOwnerFrame() {
        for (Window w = getOwner(); w != null; w = w.getOwner()) {
            if (w instanceof Frame) {
                return (Frame) w;
            }
        }
        return null;
    }
}
