/*
 * Menu item that opens the column configuration dialog for one column of a DataTable, limited by a
 * ColumnScope. bind must run before the item is shown or clicked, because updateText and
 * onConfigure read the bound table. bind looks the column up in the table's configuration layout
 * and hides the item when it is not found. Otherwise the label reads the translated "Configure",
 * the header, then "Column...". A click builds a LayoutConfiguration from the table's layout, lets
 * the scope select a layout and columns, shows the dialog and applies the table's layout only when
 * the dialog reports a change.
 */
package jclient.popup;

import feature.configure.data_holders.layout.LayoutConfiguration;
import feature.configure.data_holders.layout.LayoutSelection;

import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.ColumnConfigDialog;
import jcolumn.ColumnScope;

import ji18n.Language;

import trader.common.data.table.DataTable;

public class ConfigureColumnMenuItem extends JMenuItem {
    private final ColumnScope kind;
    private Column column;
    private DataTable table;

    public ConfigureColumnMenuItem(ColumnScope kind) {
        this.kind = kind;
        addActionListener(new ConfigureListener(this));
    }

    public void bind(DataTable table, Column column) {
        this.column = column;
        this.table = table;
        updateText();
    }

    private void updateText() {
        int modeFlag = BasePopupMenu.modeFlag;
        // findColumn returns null when the layout no longer holds the column, and in that case the
        // item is hidden instead of labelled.
        Column matched = table.getLayoutForConfiguration().findColumn(column);
        if (modeFlag == 0) {
            if (matched == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
            setText(Language.get("Configure") + " " + matched.getHeaderText() + " " + Language.get("Column") + "...");
        }
        if (modeFlag == 0) {
            return;
        }
        setVisible(false);
    }

    public void onConfigure() {
        Column target = column;
        if (BasePopupMenu.modeFlag == 0) {
            if (target == null) return;
            // The dialog is given the layout's own instance of the column, not the one stored by
            // bind.
            target = table.getLayoutForConfiguration().findColumn(column);
        }
        LayoutConfiguration layout = new LayoutConfiguration(table.getLayoutForConfiguration(), true, true);
        LayoutSelection layout2 = kind.select(layout);
        // The table's layout is applied only when isChanged is true, so closing the dialog without
        // changes leaves the table untouched.
        if (ColumnConfigDialog.show(table.getOwner(), layout2.getLayout(), layout2.getColumns(), target).isChanged()) {
            table.getLayoutForConfiguration().apply();
        }
    }
}
