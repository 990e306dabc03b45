/*
 * Gaining focus starts editing the owning input field, and losing focus commits it, so each focus
 * visit ends with a commit.
 */
package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * <p>
 *  Forwards focus changes to the input field.
 */
class FocusHandler implements FocusListener {
    final InputField owner;

    FocusHandler(InputField owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        InputField.startEditing(owner);
    }

    public void focusLost(FocusEvent e) {
        InputField.commit(owner);
    }
}
