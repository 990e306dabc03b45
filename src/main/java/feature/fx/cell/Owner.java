package feature.fx.cell;

import feature.fx.FxConfig;

/**
 * What holds fx cells: the FX trader whose settings the cells follow.
 */
public interface Owner
{
    FxConfig getSettings();

    /** A click on a cell: an order of the cell's side on its pair. */
    void placeOrder(OrderData order);
}
