/*
 * Toggles the shown flag of its OrderStatusMenuItem on each click, so shown true becomes false;
 * with no column it logs a warning and changes nothing.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

class OrderStatusTipListener implements ActionListener {
    final OrderStatusMenuItem owner;
    
    OrderStatusTipListener(OrderStatusMenuItem columnVisibilityMenuItem) {
        owner = columnVisibilityMenuItem;
    }
    
    public void actionPerformed(ActionEvent e) {
        if(OrderStatusMenuItem.getColumn(owner) ==null){
            AdjustmentSettings.warn( "unexpected context");
            return;
        }
        boolean newState=OrderStatusMenuItem.isShown(owner);
        newState=!newState;
        OrderStatusMenuItem.setShown(owner, newState);
    }
}
