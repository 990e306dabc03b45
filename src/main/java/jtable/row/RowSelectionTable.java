package jtable.row;

import feature.group.GroupSelectionItem;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import jclient.RowType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import belvalio.WindowGroup;

import jutils.AdjustmentSettings;

import trader.common.data.table.ProfilableTable;
import trader.common.ui.ColumnSelectTable;

/**
 * Table over a row model which provides selection items for its selected rows.
 */
public class RowSelectionTable extends ColumnSelectTable implements SelectionProvider {

    public ChartState getRowModel() {
        // This cast fails if the model is anything other than a ChartState.
        return (ChartState) getModel();
    }

    /**
     * Create a new selectable table.
     *
     * @param m          the row model
     * @param tableModel the column model for the row
     */
    public RowSelectionTable(ChartState m, TableColumnModel tableModel) {
        super(m, tableModel);
    }

    /**
     * @return the current selected row type object
     */
    public RowType getSelectedRowItem() {
        return (RowType) getSelectedObject();
    }

    /**
     * Get selection items for all selected rows.
     * If a selected row can't be retrieved from the model, an empty array is returned.
     *
     * @param selectionRoot selection model passed to the created items
     * @return selection items
     */
    public SelectionItem[] getSelections(SelectionModel selectionRoot) {
        int[] rows = getSelectedRows();
        int col = getSelectedColumn();
        // With no selected column, the first view column is used so that rows can still be looked
        // up.
        if (col == -1) {
            col = 0;
        }
        // The view order differs from the model order once columns are moved.
        int modelCol = convertColumnIndexToModel(col);
        SelectionItem[] r = new SelectionItem[rows.length];
        if (rows.length != 0) {
            // The window and group are looked up once and shared by every item.
            Window owner = SelectionUtils.getWindow(this);
            WindowGroup linkTo = SelectionUtils.getWindowGroup(owner);
            for (int i = 0; i < rows.length; i++) {
                RowType row = getRowModel().getRow(rows[i], modelCol);
                if (row != null) {
                    r[i] = new GroupSelectionItem(row.getOrder(), row.getSecurity(),
                            linkTo, owner, selectionRoot);
                } else {
                    // One missing row drops all items, so callers get either every selected row or
                    // none.
                    AdjustmentSettings.logWarning("can't retrieve row [" + rows[i] + "] [" + modelCol + "], " +
                            "possibly selection was reset...");
                    r = new SelectionItem[0];
                    break;
                }
            }
        }
        return r;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String r = super.getToolTipText(event);
        // The cell tooltip is used only when the superclass gives none.
        if (r == null) {
            r = ProfilableTable.getCellTooltip(this, event);
        }
        return r;
    }
}
