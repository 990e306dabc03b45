package trader.common.data.table;

import jclient.AbstractRowType;
import jclient.Instrument2;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.row.RowModel;

public abstract class BaseTableRow extends AbstractRowType {
    private final Instrument2 handle; 

    /**
     * Outside lazy mode, the parent handle given at construction wins when set. Otherwise this
     * falls back to getOrder().
     */
    @Override
	public Instrument2 getParentOrder() {
    	if(!RowTableModel.lazyMode && handle != null)
    		return handle;
        return getOrder();
    }

    @Override
	public boolean isFlagged() {
        return true;
    }

    @Override
    public abstract DataRow getTableData();

	public BaseTableRow(RowModel m, Instrument2 parentHandle) {
		super(m);
		this.handle = parentHandle;
	}

    /**
     * The market data of the row's contract changed: the row is shown again, as for any other
     * notification (it stays in its table).
     */
    @Override
    public void update2(jclient.ObserverRegistry registry) {
        notifyRowChanged();
    }

	/**
	 * Columns come from the layout's data columns, by index.
	 */
	@Override
	public IColumn createColumn(Layout layout, int i) {
        return layout.getDataColumn(i);
    }

}
