package tordenex;

import belvalio.chart.TemplateEntry;

import jclient.AbstractRowType;
import jclient.Instrument2;

import jtable.row.RowModel;

/**
 * Row of a basket table. It carries the entry it shows, such as the settings of one contract of a
 * chart template, and the instrument of that entry once it is known. A deleted row stays in the
 * model until the table is saved, so filters leave it out.
 */
public class BasketRow extends AbstractRowType implements BasketEntry
{
    private final Object data;
    private boolean deleted;

    public BasketRow(RowModel model, Object data)
    {
        super(model);
        this.data = data;
    }

    /**
     * The entry the row shows.
     */
    public Object getData()
    {
        return data;
    }

    /**
     * The symbol column shows and edits the entry the row carries.
     */
    public String getValue()
    {
        return ((BasketEntry) data).getValue();
    }

    public void setValue(Object value)
    {
        ((BasketEntry) data).setValue(value);
    }

    public boolean isEditable()
    {
        return ((BasketEntry) data).isEditable();
    }

    /**
     * The instrument of the row: its own once attached, else the contract of the chart template
     * entry it shows (the exchange, description and type columns read it).
     */
    @Override
    public Instrument2 getOrder()
    {
        Instrument2 own = super.getOrder();
        return own == null && data instanceof TemplateEntry ? ((TemplateEntry) data).getContract() : own;
    }

    public boolean isDeleted()
    {
        return deleted;
    }

    public void setDeleted(boolean deleted)
    {
        this.deleted = deleted;
    }

    /**
     * Like a ticker row: ROW_TYPE_TWO once the entry's instrument is known, ROW_TYPE_SIX (an empty
     * row) before.
     */
    @Override
    public int getKind()
    {
        return getOrder() != null ? ROW_TYPE_TWO : ROW_TYPE_SIX;
    }
}
