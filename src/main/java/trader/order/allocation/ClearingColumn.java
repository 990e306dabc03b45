/*
 * Shows and edits one text value of an allocation through the valueOf and store hooks, which a
 * subclass overrides to point at another field. Rendering, editor setup and storing all go through
 * those hooks. A row that is not an allocation renders empty, is not editable and ignores edits.
 */
package trader.order.allocation;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import jfa.profiles.Allocation;

import jtable.basic.BasicTable;
import jtable.basic.IColumn;
import jtable.basic.MiscCellEditor;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The clearing firm of an allocation, edited where the table is editable; the tooltip names the
 * clearing the firm stands for.
 */
class ClearingColumn extends IColumn
{
    /**
     * Shared instance; the constructor is package-visible so ClearingAccountColumn can extend this
     * class.
     */
    static final ClearingColumn INSTANCE = new ClearingColumn();

    ClearingColumn()
    {
    }

    public String getHeaderText()
    {
        return Language.get("Clearing");
    }

    /** The value the column shows and edits for the allocation. */
    String valueOf(Allocation allocation)
    {
        return allocation.getClearingFirm();
    }

    /** Stores an edited value on the allocation. */
    void store(Allocation allocation, String value)
    {
        allocation.setClearingFirm(value);
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        if (component instanceof JLabel)
        {
            // A null value, or a row that is not an allocation, shows as an empty cell.
            String value = row instanceof Allocation ? valueOf((Allocation) row) : null;
            ((JLabel) component).setText(value == null ? "" : value);
        }
    }

    @Override
    public String tooltipFor(BasicTable table, Object row, MouseEvent event)
    {
        if (!(row instanceof Allocation))
            return null;
        String name = ((Allocation) row).getClearingName();
        // No tooltip at all, rather than an empty one, when AdjustmentSettings.isEmpty finds the
        // clearing name empty.
        return AdjustmentSettings.isEmpty(name) ? null : name;
    }

    @Override
    public boolean isCellEditable(BasicTable table, Object row)
    {
        // Editable only in an AllocationTableModel that reports itself editable; in any other
        // table the column stays read-only.
        return row instanceof Allocation && table instanceof AllocationTableModel
                && ((AllocationTableModel) table).isEditable();
    }

    @Override
    public TableCellEditor getCellEditor(BasicTable table, Object row)
    {
        return MiscCellEditor.INSTANCE;
    }

    @Override
    public void prepareEditor(BasicTable table, Object row, Component component, boolean selected)
    {
        if (component instanceof JTextComponent && row instanceof Allocation)
        {
            String value = valueOf((Allocation) row);
            ((JTextComponent) component).setText(value == null ? "" : value);
        }
    }

    @Override
    public void setValue(BasicTable table, Object row, Object value)
    {
        if (row instanceof Allocation)
        {
            // Edits are trimmed and a null edit becomes an empty string, so store never receives
            // null; for example, " ABC " is stored as "ABC".
            store((Allocation) row, value == null ? "" : value.toString().trim());
        }
    }
}
