package trader.common.data.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.row.RowModel;

/**
 * Row holding child rows. Setting notifyOnChange inserts the children into the enclosing store,
 * and clearing it removes them.
 */
public class RowList extends RowType implements Iterable {
    private final List rows;
    private final RowSource rowSource;
    private boolean notifyOnChange;

    public boolean isNotifyOnChange() {
        return notifyOnChange;
    }

    public RowList(RowModel m, RowSource rowSource) {
        super(m);
        rows = new ArrayList();
        this.rowSource = rowSource;
    }

    public void addRow(Object object) {
        rows.add(object);
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        boolean lazy = RowTableModel.lazyMode;
        this.notifyOnChange = notifyOnChange;
        // Outside lazy mode the children sit just after this row. If this row is not in the store,
        // nothing happens, not even the change event.
        int index = getRow().indexOf((Object) this);
        if (!lazy) {
	        if (index < 0)
	            return;
	        index++;
        }
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // In lazy mode no child is touched. Only the flag is set and the change event fires.
            if (lazy)
                break;
            
            // Inserts advance the index, but removal reuses the same index as later rows shift up.
            // For a row at 4: inserts go to 5, 6 and 7, while removal deletes at 5 three times.
            if (notifyOnChange) {
            	rowSource.insertRow(getRow(), obj, index++);
            } else {
            	rowSource.removeRow(getRow(), index);
            }
        }
        getRow().fireTableDataChanged();
    }

    public Iterator iterator() {
        return rows.iterator();
    }

    @Override
    public void refresh() {
    }

    @Override
    public int getKind() {
        return 9;
    }

    @Override
    public boolean isFlat() {
        return false;
    }

    @Override
    public IColumn createColumn(Layout layout, int i) {
        return layout.getColumn(i);
    }

    @Override
    public void clearState() {
    }
}
