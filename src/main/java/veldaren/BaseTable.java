package veldaren;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table of a dialog, named by its title. A subclass that returns column widths from
 * getColumnWidths gets them as the preferred widths of the columns, in model order, when the
 * table is shown. Widths the user sets are kept under the table's name when its window is
 * hidden and put back when it is shown again.
 */
public class BaseTable extends JTable {
    /** Column widths in model order by table name; shared by all tables for the session. */
    private static final Map savedWidths = new HashMap();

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

    /** Called when the table's window is shown again: puts back the kept widths, or the defaults. */
    public void activate() {
        final int[] saved;
        synchronized (savedWidths) {
            saved = (int[]) savedWidths.get(getName());
        }
        if (saved != null) {
            restoreWidths(saved);
        } else {
            applyColumnWidths();
        }
    }

    /** Called when the table's window is hidden: keeps the widths of the columns shown. */
    public void deactivate() {
        final int[] widths = new int[getModel().getColumnCount()];
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            final int modelIndex = getColumnModel().getColumn(i).getModelIndex();
            if (modelIndex >= 0 && modelIndex < widths.length) {
                widths[modelIndex] = getColumnModel().getColumn(i).getWidth();
            }
        }
        synchronized (savedWidths) {
            savedWidths.put(getName(), widths);
        }
    }

    /** Sets kept widths, in model order, on the columns shown; columns kept hidden (0) are left. */
    private void restoreWidths(final int[] widths) {
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            final int modelIndex = getColumnModel().getColumn(i).getModelIndex();
            if (modelIndex >= 0 && modelIndex < widths.length && widths[modelIndex] > 0) {
                getColumnModel().getColumn(i).setPreferredWidth(widths[modelIndex]);
            }
        }
    }
}
