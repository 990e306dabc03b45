package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table whose columns are described by column definitions; each cell is aligned as its
 * column's definition says.
 */
@SuppressWarnings("serial")
public class ColumnTable extends JTable {

    /** The columns of a column table, in model order. */
    public static class Definition {
        private final List columns;

        public Definition(List columns) {
            this.columns = Collections.unmodifiableList(new ArrayList(columns));
        }

        public List getColumns() {
            return columns;
        }
    }

    private final Definition definition;

    public ColumnTable(TableModel model, Definition definition) {
        super(model);
        this.definition = definition;
        setDefaultRenderer(Object.class, new AlignedTableCellRenderer(this));
    }

    static Definition getDefinition(ColumnTable table) {
        return table.definition;
    }
}
