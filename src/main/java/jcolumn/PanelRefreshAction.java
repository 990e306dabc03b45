/*
 * Named trade action that refreshes through LayoutsPanel.refresh for the panel given at
 * construction; the event itself is ignored.
 */
package jcolumn;

import java.awt.event.ActionEvent;

class PanelRefreshAction extends trader.action.TradeAction
{

    PanelRefreshAction(LayoutsPanel p, String name)
    {
        super(name);
        handler = p;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        LayoutsPanel.refresh(handler);
    }

    final LayoutsPanel handler;
}
