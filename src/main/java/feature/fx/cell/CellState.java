package feature.fx.cell;

/**
 * What an order cell is bound to (OrderCell.bind): the order data it shows, the style of its side
 * and its colours.
 */
public class CellState
{
    private final SideStyle sideStyle;
    private final OrderData order;
    private final ColorModel colorModel;

    public CellState( final SideStyle sideStyle, final OrderData order, final ColorModel colorModel )
    {
        this.sideStyle = sideStyle == null ? SideStyle.DEFAULT : sideStyle;
        this.order = order == null ? OrderData.listeners : order;
        this.colorModel = colorModel == null ? ColorModel.DEFAULT : colorModel;
    }

    public SideStyle getSideStyle()
    {
        return sideStyle;
    }

    public OrderData getOrder()
    {
        return order;
    }

    public ColorModel getColorModel()
    {
        return colorModel;
    }
}
