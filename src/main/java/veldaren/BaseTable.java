package veldaren;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table of a dialog, named by its title. A subclass that returns column widths from
 * getColumnWidths gets them as the preferred widths of the columns, in model order, when the
 * table is shown.
 */
public class BaseTable extends JTable {
    private final Object owner;

    public BaseTable(final Object owner, final String title, final TableModel model, final TableColumnModel columns) {
        super(model, columns);
        this.owner = owner;
        setName(title);
    }

    public Object getOwner() {
        return owner;
    }

    /** The preferred width of each model column, or null to keep the default widths. */
    public int[] getColumnWidths() {
        return null;
    }

    public void addNotify() {
        super.addNotify();
        applyColumnWidths();
    }

    /** Sets the preferred widths from getColumnWidths on the columns shown. */
    public void applyColumnWidths() {
        final int[] widths = getColumnWidths();
        if (widths == null) {
            return;
        }
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            final int modelIndex = getColumnModel().getColumn(i).getModelIndex();
            if (modelIndex >= 0 && modelIndex < widths.length) {
                getColumnModel().getColumn(i).setPreferredWidth(widths[modelIndex]);
            }
        }
    }
}
