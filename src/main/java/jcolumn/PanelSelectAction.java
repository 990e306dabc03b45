/*
 * Named trade action that selects through LayoutsPanel.select for the panel given at construction;
 * the event itself is ignored.
 */
package jcolumn;

import java.awt.event.ActionEvent;

class PanelSelectAction extends trader.action.TradeAction
{

    PanelSelectAction(LayoutsPanel p, String name)
    {
        super(name);
        handler = p;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        LayoutsPanel.select(handler);
    }

    final LayoutsPanel handler;
}
