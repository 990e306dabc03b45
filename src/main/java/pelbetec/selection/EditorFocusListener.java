/*
 * Clears the tracker's unfocused selections each time the watched component gains focus; losing
 * focus does nothing, so nothing is cleared until the next gain.
 */
package pelbetec.selection;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusListener implements FocusListener {
    final TableFocusTracker tracker;

    EditorFocusListener(TableFocusTracker tableFocusTracker) {
        this.tracker = tableFocusTracker;
    }

    public void focusGained(FocusEvent focusEvent) {
        TableFocusTracker.clearUnfocusedSelections(this.tracker);
    }

    public void focusLost(FocusEvent focusEvent) {
    }
}
