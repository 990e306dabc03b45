/*
 * A placeholder row with no model: it builds no columns, refuses every edit, has nothing to
 * refresh or clear and reports kind 6.
 */
package trader.common.data.table;

import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.jtsrow.CellTableModel;

public class EmptyRow extends RowType implements jclient.SpecialRow {

    @Override
    public IColumn createColumn(Layout layout, int i) {
        return null;
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isFlat() {
        return false;
    }

    @Override
    public int getKind() {
        return 6;
    }

    @Override
    public boolean accepts(CellTableModel rowModel, IColumn column) {
        return false;
    }

    @Override
    public void clearState() {
    }

    public EmptyRow() {
        // RowType gets a null model, so this row belongs to no table model.
        super(null);
    }

}
