package feature.integratedticket.marketdepth;

import jclient.Order;

import jtable.row.RowModel;

/**
 * A working order of the user shown in the depth book at the level of its price.
 */
public class DepthOrderRow extends DepthLevelRow
{
    private final Order order;

    public DepthOrderRow(RowModel model, Order order)
    {
        super(model);
        this.order = order;
    }

    @Override
    public Order getSecurity()
    {
        return order;
    }

    @Override
    public int getKind()
    {
        return ROW_TYPE_TWO;
    }
}
