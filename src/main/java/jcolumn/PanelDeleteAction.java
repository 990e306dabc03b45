/*
 * Named trade action that deletes through LayoutsPanel.delete for the panel given at construction;
 * the event itself is ignored.
 */
package jcolumn;

import java.awt.event.ActionEvent;

class PanelDeleteAction extends trader.action.TradeAction
{

    PanelDeleteAction(LayoutsPanel p, String name)
    {
        super(name);
        handler = p;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        LayoutsPanel.delete(handler);
    }

    final LayoutsPanel handler;
}
