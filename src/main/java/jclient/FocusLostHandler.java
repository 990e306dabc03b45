/*
 * Ends editing of the instrument field when it loses focus, unless the focus went to its popup:
 * editing stays on while the popup is focused or showing and the field isn't adjusting.
 */
package jclient;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler extends FocusAdapter {
    final InstrumentField owner;
    
    FocusLostHandler(InstrumentField owner) {
        this.owner=owner;
    }

    public void focusLost(FocusEvent evt) {
        if (InstrumentField.isAdjusting(owner) || !(
            InstrumentField.isPopupFocused(owner) || 
            InstrumentField.isPopupShowing(owner))) {
            InstrumentField.setEditing(owner, false);
        }
    }
}
