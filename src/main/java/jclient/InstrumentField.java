package jclient;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A text field that shows a contract. Setting the contract shows its name (EcTextUpdater) and
 * tells the field's property listeners, under "EC", of the contract before and after. While the
 * user types, the field is editing; it stops when the focus leaves the field for anything but
 * its lookup popup (FocusLostHandler).
 */
class InstrumentField extends JTextField {

    private final JPopupMenu popup = new JPopupMenu();

    private Instrument2 instrument;

    private String lastText = "";

    private boolean adjusting;

    private boolean editing;

    InstrumentField(int columns) {
        super(columns);
        addFocusListener(new FocusLostHandler(this));
    }

    /**
     * Shows the contract; the text changes on the event thread, and until it has, the field is
     * adjusting (its text is set by code, not typed).
     */
    void setInstrument(Instrument2 contract) {
        final Runnable update = new EcTextUpdater(this, instrument);
        instrument = contract;
        adjusting = true;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    update.run();
                } finally {
                    adjusting = false;
                }
            }
        });
    }

    /** The text the field showed for its contract when the contract was last set. */
    String getLastText() {
        return lastText;
    }

    boolean isEditing() {
        return editing;
    }

    JPopupMenu getPopup() {
        return popup;
    }

    static Instrument2 getInstrument(InstrumentField field) {
        return field.instrument;
    }

    static void setLastText(InstrumentField field, String text) {
        field.lastText = text;
    }

    static void fireChange(InstrumentField field, String property, Instrument2 before, Instrument2 after) {
        field.firePropertyChange(property, before, after);
    }

    static boolean isAdjusting(InstrumentField field) {
        return field.adjusting;
    }

    static boolean isPopupFocused(InstrumentField field) {
        return field.popup.isFocusOwner();
    }

    static boolean isPopupShowing(InstrumentField field) {
        return field.popup.isShowing();
    }

    static void setEditing(InstrumentField field, boolean editing) {
        field.editing = editing;
    }
}
