package jclient.page;

import feature.slb.SlbLot;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.row.RowModel;

/**
 * Row for one lot of an SLB position, shown below the position's row while it is expanded. It
 * shows the position's data with the lot's name.
 */
public class LotRow extends RowType
{
    private final SlbLot lot;
    private Instrument2 position;

    public LotRow(RowModel model, SlbLot lot)
    {
        super(model);
        this.lot = lot;
    }

    public SlbLot getLot()
    {
        return lot;
    }

    public void setPosition(Instrument2 position)
    {
        this.position = position;
    }

    @Override
    public Instrument2 getOrder()
    {
        return position;
    }

    @Override
    public Instrument2 getParentOrder()
    {
        return position;
    }

    @Override
    public String getLabel()
    {
        return lot.getName();
    }

    /**
     * Lot rows go away when their position collapses.
     */
    @Override
    public boolean isCollapsible()
    {
        return true;
    }

    @Override
    public boolean isFlat()
    {
        return true;
    }

    @Override
    public int getKind()
    {
        return ROW_TYPE_TWO;
    }

    /**
     * A lot row shows the lot it was created with; it has no data of its own to reload.
     */
    @Override
    public void refresh()
    {
    }

    /**
     * A lot row holds no subscriptions to clear.
     */
    @Override
    public void clearState()
    {
    }

    @Override
    public IColumn createColumn(Layout layout, int index)
    {
        return layout.getColumn(index);
    }
}
