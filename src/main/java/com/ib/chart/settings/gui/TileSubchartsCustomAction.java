/*
 * Menu action that calls onTileSubchartsCustom on the chart window TileChartsMenu.getChartWindow
 * returns for the owning menu. The event is not read, and the title, icon and index go to
 * IndexedAction.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import trader.common.IconCatalog;

class TileSubchartsCustomAction extends IndexedAction
{
    final TileChartsMenu owner;

    TileSubchartsCustomAction(TileChartsMenu menu, String s, IconCatalog icon, int index)
    {
        super(s, icon, index);
        owner = menu;
    }

    @Override
    public void onAction(ActionEvent e)
    {
        TileChartsMenu.getChartWindow(owner).onTileSubchartsCustom();
    }
}
