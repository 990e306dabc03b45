/*
 * TradeAction carrying a fixed index set at construction; SingleSelectionMenu uses that index as
 * the position of the action's radio item in its item list.
 */
package com.ib.chart.settings.gui;

import trader.action.TradeAction;
import trader.common.IconCatalog;

public abstract class IndexedAction extends TradeAction
{
    private final int index;

    public IndexedAction(String title, IconCatalog icon, int index)
    {
        super(title, icon);
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
