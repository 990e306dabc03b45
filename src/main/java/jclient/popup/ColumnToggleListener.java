/*
 * Action listener for a PAndLMenuItem. It copies the item's check state into its column's option,
 * then tells the item's saved table layout that the layout changed and clears it, so each binding
 * reports the change once. With modeFlag zero, a missing column logs a warning and nothing
 * changes, and a missing layout ends the call after the option is set.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

class ColumnToggleListener implements ActionListener {
    final PAndLMenuItem owner;

    ColumnToggleListener(PAndLMenuItem owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        int modeFlag = BasePopupMenu.modeFlag;
        if (modeFlag == 0) {
            if (PAndLMenuItem.getColumn(owner) == null) {
                AdjustmentSettings.warn("unexpected context");
                return;
            }
        }
        PAndLMenuItem.getColumn(owner).setOptionEnabled(owner.isSelected());
        if (modeFlag == 0) {
            if (PAndLMenuItem.getTableLayout(owner) == null) return;
            PAndLMenuItem.getTableLayout(owner).layoutChanged();
            // Clearing the layout means that a second click before the item is bound again updates
            // the option without calling layoutChanged.
            PAndLMenuItem.setTableLayout(owner, null);
        }
        if (modeFlag == 0) {
            return;
        }
        AdjustmentSettings.warn("unexpected context");
    }
}
