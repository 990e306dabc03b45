/*
 * On click, applies EditActions to the owner's table when that table is an EditState; a null table
 * or any other table type is ignored, because instanceof is false for null.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jtable.basic.EditActions;
import jtable.basic.EditState;

class TableActionListener implements ActionListener {
    final ResizeColumnsMenuItem owner;
    TableActionListener(ResizeColumnsMenuItem newColumnWidth) {
        owner = newColumnWidth;
    }
    
    public void actionPerformed(ActionEvent e) {
        trader.common.data.table.DataTable table=ResizeColumnsMenuItem.getTableOf(owner);
        if(!(table instanceof EditState)){
            return;
        }
        table= ResizeColumnsMenuItem.getTableOf(owner);
        EditActions.apply((EditState)table);
    }
}
