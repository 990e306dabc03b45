/*
 * Action listener for a FlagMenuItem. With modeFlag zero, it does nothing when the item has no
 * column. It calls applyAlternate on the column when the item is inverted and applyDefault
 * otherwise, so each click runs exactly one of the two.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleMenuListener implements ActionListener {
    final FlagMenuItem owner;

    ToggleMenuListener(FlagMenuItem owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        int modeFlag = BasePopupMenu.modeFlag;
        if (modeFlag == 0) {
            if (FlagMenuItem.getColumn(owner) == null) {
                return;
            }
        }
        if (modeFlag == 0) {
            if (FlagMenuItem.isInverted(owner)) {
                FlagMenuItem.getColumn(owner).applyAlternate();
                // With modeFlag zero, returning here keeps applyDefault from running after
                // applyAlternate.
                if (modeFlag == 0) return;
            }
        }
        FlagMenuItem.getColumn(owner).applyDefault();
    }
}
