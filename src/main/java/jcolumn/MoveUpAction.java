/*
 * Menu action that passes its trigger to the owning columns panel's move-up handler; the menu tag
 * supplies its label and appearance.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.common.tag.MenuTag;

@SuppressWarnings("serial")
class MoveUpAction extends trader.action.TradeAction
{

    MoveUpAction(ColumnsPanel pPANEL, MenuTag menutag)
    {
        super(menutag);
        panel = pPANEL;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        panel.onMoveUp();
    }

    final ColumnsPanel panel;
}
