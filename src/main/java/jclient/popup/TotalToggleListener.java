/*
 * Each click inverts the shown flag of its VolumeMenuItem, for example from false to true; when
 * the item holds no column it logs a warning and leaves the flag alone.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

class TotalToggleListener implements ActionListener {
    final VolumeMenuItem owner;

    TotalToggleListener(VolumeMenuItem volumeMenuItem) {
        owner = volumeMenuItem;
    }

    public void actionPerformed(ActionEvent e) {
        if(VolumeMenuItem.getColumn(owner) ==null){
            AdjustmentSettings.warn( "unexpected context");
            return;
        }
        boolean newState=VolumeMenuItem.isShown(owner);
        newState=!newState;
        VolumeMenuItem.setShown(owner, newState);
    }
}
