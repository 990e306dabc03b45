package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.RowType;
import jclient.Session;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import trader.common.data.table.EmptyRow;

/**
 * Clears the selected rows of a page: each keeps its place but shows no contract any more.
 */
public class ClearRowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ClearRowAction INSTANCE = new ClearRowAction();

    public ClearRowAction() {
        super("Clear_Row");
    }

    /**
     * A read-only page is left as it is.
     */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        SelectionModel model = findSelectionModel(source);
        SelectionProvider table = model == null ? null : model.getFocusedSelectable();
        if (!(table instanceof CustomTable)) {
            AdjustmentSettings.logError("can't find the page table for " + getName());
            return;
        }
        Session page = ((CustomTable) table).getSession();
        if (page == null || page.isReadOnly()) {
            return;
        }
        RowType[] rows = ((CustomTable) table).getSelectedRowObjects();
        if (rows.length == 0) {
            throw SelectionException.noSelection();
        }
        for (int i = 0; i < rows.length; i++) {
            int index = page.indexOf(rows[i]);
            if (index >= 0) {
                // the row's contract is let go with its market data
                rows[i].release();
                page.removeRowAt(index);
                page.insertRow(new EmptyRow(), index);
            }
        }
    }
}
