package trader.common.data;

import pelbetec.selection.SelectionItem;

/**
 * A view that the user's selection can be applied to, e.g. to select the matching orders.
 */
public interface SelectionTarget
{
    void apply(SelectionItem item);
}
