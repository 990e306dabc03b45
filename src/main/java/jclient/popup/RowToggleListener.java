/*
 * On each click, flips the shown flag of its TimeStampMenuItem, so a shown item becomes hidden and
 * back again; if the item has no column it only logs a warning.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

class RowToggleListener implements ActionListener {
    final TimeStampMenuItem owner;
    
    RowToggleListener(TimeStampMenuItem columnVisibilityMenuItem) {
        owner = columnVisibilityMenuItem;
    }
    
    public void actionPerformed(ActionEvent e) {
        if(TimeStampMenuItem.getColumn(owner) ==null){
            AdjustmentSettings.warn( "unexpected context");
            return;
        }
        boolean newState=TimeStampMenuItem.isShown(owner);
        newState=!newState;
        TimeStampMenuItem.setShown(owner, newState);
    }
}
