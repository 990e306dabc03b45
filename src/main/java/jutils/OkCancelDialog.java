package jutils;

/** A modal OK / Cancel dialog that reports how it was closed. */
public class OkCancelDialog extends BaseDialog {

    public OkCancelDialog(Object owner) {
        super(owner, true);
    }

    public OkCancelDialog(Object owner, boolean modal) {
        super(owner, modal);
    }

    /** Shows the dialog and waits for it to close; true when it was closed with OK. */
    public boolean showDialog() {
        setAccepted(false);
        if (!isModal()) {
            setModal(true);
        }
        setVisible(true);
        return isAccepted();
    }

    /** The key that names this dialog (subclasses give their own); null: none. */
    protected String getDialogKey() {
        return null;
    }
}
