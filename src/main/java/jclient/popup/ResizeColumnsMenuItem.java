/*
 * Menu item labelled with the translated "Resize_columns" and visible only for tables that
 * implement EditState. updateFor stores the table so that the TableActionListener can fetch it
 * through getTableOf.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import ji18n.Language;

import jtable.basic.EditState;

import trader.common.data.table.DataTable;

public class ResizeColumnsMenuItem extends JMenuItem {
    private DataTable table;

    public ResizeColumnsMenuItem() {
        setText(Language.get("Resize_columns"));
        addActionListener(new TableActionListener(this));
    }

    public void updateFor(DataTable table) {
        setVisible(table instanceof EditState);
        this.table = table;
    }

    static DataTable getTableOf(ResizeColumnsMenuItem owner) {
        return owner.table;
    }
}
