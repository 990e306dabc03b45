/*
 * Acts on the column held by its ShowHelpMenuItem, reading it afresh on each click.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jhelp.HelpManager;

/**
 * Opens the help topic of the column.
 */
class HelpActionListener implements ActionListener {
    final ShowHelpMenuItem owner;

    HelpActionListener(ShowHelpMenuItem showHelpMenuItem) {
        owner = showHelpMenuItem;
    }
    
    public void actionPerformed(ActionEvent e) {
        if(ShowHelpMenuItem.getColumn(owner)==null){
            return;
        }
        // Help is activated before the key check, so a column with no help key still activates
        // help but shows no topic, while no column does neither.
        HelpManager.getInstance().setActive(true);
        if(ShowHelpMenuItem.getColumn(owner).getHelpKey()==null){
            return;
        }
        HelpManager.getInstance().showTopic(ShowHelpMenuItem.getColumn(owner).getHelpKey());
    }
}
