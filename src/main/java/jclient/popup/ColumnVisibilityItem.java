/*
 * Menu item, labelled from the show-column tag, that is visible only for columns that
 * ColumnMouseHandler reports as special; the listener added in the constructor reads the stored
 * column through the static accessor.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.ColumnMouseHandler;

import trader.common.tag.Tags;

public class ColumnVisibilityItem extends JMenuItem {
    private Column column;

    public ColumnVisibilityItem() {
        super(Tags.SHOW_COLUMN.getText());
        addActionListener(new ShowColumnListener(this));
    }

    public void setColumn(Column column) {
        this.column = column;
        setVisible(ColumnMouseHandler.isSpecialColumn(column));
    }

    static Column getColumn(ColumnVisibilityItem columnVisibilityMenuItem) {
        return columnVisibilityMenuItem.column;
    }
}
