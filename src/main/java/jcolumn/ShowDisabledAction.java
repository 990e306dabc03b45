/*
 * Menu action that passes its trigger to the owning columns panel's show-disabled handler; the
 * menu tag supplies its label and appearance.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.common.tag.MenuTag;

@SuppressWarnings("serial")
class ShowDisabledAction extends trader.action.TradeAction
{

    ShowDisabledAction(ColumnsPanel pPANEL, MenuTag menutag)
    {
        super(menutag);
        panel = pPANEL;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        panel.onShowDisabled();
    }

    final ColumnsPanel panel;
}
