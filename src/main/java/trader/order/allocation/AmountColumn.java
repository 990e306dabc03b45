package trader.order.allocation;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import jfa.profiles.Allocation;

import jtable.basic.BasicTable;
import jtable.basic.IColumn;
import jtable.basic.MiscCellEditor;

import trader.common.PriceUtil;

/**
 * The amount of an allocation, in the unit its profile type gives (percent, ratio or shares). The
 * amount is edited where the table is editable; text that is no number leaves it as it was.
 */
abstract class AmountColumn extends IColumn
{
    private final String header;

    AmountColumn(String header)
    {
        this.header = header;
    }

    public String getHeaderText()
    {
        return header;
    }

    /** The amount as the column shows it; an unset amount shows empty. */
    String format(Allocation allocation)
    {
        return allocation.isAmountSet() ? PriceUtil.format(allocation.getAmount()) : "";
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        if (component instanceof JLabel)
        {
            ((JLabel) component).setText(row instanceof Allocation ? format((Allocation) row) : "");
        }
    }

    @Override
    public boolean isCellEditable(BasicTable table, Object row)
    {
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
            ((JTextComponent) component).setText(format((Allocation) row));
        }
    }

    @Override
    public void setValue(BasicTable table, Object row, Object value)
    {
        if (!(row instanceof Allocation))
            return;
        String text = value == null ? "" : value.toString().trim();
        if (text.length() == 0)
        {
            ((Allocation) row).setAmount(Double.MAX_VALUE);
            return;
        }
        try
        {
            ((Allocation) row).setAmount(Double.parseDouble(text));
        }
        catch (NumberFormatException e)
        {
            // not a number: the amount stays as it was
        }
    }
}
