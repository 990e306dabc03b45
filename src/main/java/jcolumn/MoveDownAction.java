/*
 * Menu action that passes its trigger to the owning columns panel's move-down handler; the menu
 * tag supplies its label and appearance.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.common.tag.MenuTag;

@SuppressWarnings("serial")
class MoveDownAction extends trader.action.TradeAction
{

    MoveDownAction(ColumnsPanel pPANEL, MenuTag menutag)
    {
        super(menutag);
        panel = pPANEL;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        panel.onMoveDown();
    }

    final ColumnsPanel panel;
}
