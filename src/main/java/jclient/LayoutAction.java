/*
 * A named trade action that, when fired, asks its table to lay itself out again, ignoring the
 * event's details.
 */
package jclient;

import java.awt.event.ActionEvent;
import trader.action.TradeAction;

class LayoutAction extends TradeAction
{

    final CustomTable table;

    LayoutAction(CustomTable customtable, String s)
    {
        super(s);
        table = customtable;
    }

    @Override
    public void onAction(ActionEvent actionevent)
    {
        table.onLayout();
    }
}
