/*
 * Menu item that is visible only while a column is set; HelpActionListener, added in the
 * constructor, reads that column through the static accessor.
 */
package jclient.popup;

import jcolumn.Column;

import trader.common.tag.TagMenuItem;

public class ShowHelpMenuItem extends TagMenuItem {
    private Column column;

    public ShowHelpMenuItem() {
        super("Show_help");
        addActionListener(new HelpActionListener(this));
    }

    public void setColumn(Column c) {
        column = c;
        setVisible(column != null);
    }

    static Column getColumn(ShowHelpMenuItem showColumnHelpMenuItem) {
        return showColumnHelpMenuItem.column;
    }
}
