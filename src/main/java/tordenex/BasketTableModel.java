package tordenex;

import java.util.Iterator;

import belvalio.chart.ChartTemplate;

import jtable.basic.TableColumns;
import jtable.row.RowModel;

/**
 * Table model of a basket: one BasketRow per entry, shown in the columns that the dialog or
 * trader built for it. A deleted row stays in the model until the basket is saved (see
 * BasketRow). Whether the cells may be edited is set when the model is made.
 */
public class BasketTableModel extends RowModel
{
    private final boolean editable;

    /**
     * @param columns the columns of the table
     * @param headerFixed whether the header row stays in place while the rows scroll
     * @param editable whether the cells of the columns may be edited
     */
    public BasketTableModel(TableColumns columns, boolean headerFixed, boolean editable)
    {
        super(headerFixed);
        this.editable = editable;
        applyLayout(columns);
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return editable && super.isCellEditable(row, col);
    }

    /** The row at the index */
    public BasketRow getRow(int row)
    {
        return (BasketRow) getRowObject(row);
    }

    /**
     * Shows the entries of the chart template, one row each in the template's order; the rows
     * shown before go.
     */
    public void loadTemplate(ChartTemplate template)
    {
        clearRows();
        for (Iterator it = template.entries(); it.hasNext();)
        {
            appendRow(new BasketRow(this, it.next()));
        }
        fireTableDataChanged();
    }

    /** Removes every row, deleted ones too */
    public void clear()
    {
        removeAllRows();
    }
}
