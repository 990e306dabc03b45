package toolkit.print;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A section of a report that prints a table shown in a window: the table (or its model) and the
 * column layout it is shown with.
 */
public class Fields extends PrintTable {
    private final Object layout;

    public Fields(Object table, Object layout) {
        super(table instanceof JTable ? ((JTable) table).getModel() : (TableModel) table);
        this.layout = layout;
    }

    public Object getLayout() {
        return layout;
    }
}
