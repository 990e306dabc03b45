/*
 * Keeps the first option and the main toggle of an ExclusiveTogglePanel from both being on: when a
 * change leaves the first option selected, the main toggle is deselected.
 */
package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import norrivio.components.AttributeToggle;

/**
 * Clears the main toggle once the first option gets selected.
 */
class ToggleResetListener implements ChangeListener {

    final ExclusiveTogglePanel owner;

    ToggleResetListener(ExclusiveTogglePanel owner) {
        this.owner = owner;
    }

    /**
     * With EntryFlags.bypass set, the selection check is skipped and the first option itself is
     * deselected on every change.
     */
    public void stateChanged(ChangeEvent e) {
        AttributeToggle source = ExclusiveTogglePanel.getFirstOption(owner);
        if (!EntryFlags.bypass) {
            if (source.isSelected() == false) return;
            source = ExclusiveTogglePanel.getMainToggle(owner);
        }
        source.setSelected(false);
    }
}
