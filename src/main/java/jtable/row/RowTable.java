package jtable.row;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.EditState;
import jtable.basic.TableSource;

/**
 * Table model that knows the view showing it, so work done for a model row can find the cell
 * where the view shows it. The view registers itself when it is created over the model.
 */
public class RowTable extends BasicTable {

    private EditState tableView;

    public RowTable(ColumnList columns) {
        super(columns);
    }

    public RowTable(ColumnList columns, TableSource source) {
        super(columns, source);
    }

    /**
     * @return the view showing this model, or null before one is created
     */
    public EditState getTableView() {
        return tableView;
    }

    public void setTableView(EditState tableView) {
        this.tableView = tableView;
    }
}
