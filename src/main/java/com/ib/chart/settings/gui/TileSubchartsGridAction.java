/*
 * Menu action that calls onTileSubchartsGrid on the chart window TileChartsMenu.getChartWindow
 * returns for the owning menu. The event is not read, and the title, icon and index go to
 * IndexedAction.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import trader.common.IconCatalog;

class TileSubchartsGridAction extends IndexedAction
{
    final TileChartsMenu owner;

    TileSubchartsGridAction(TileChartsMenu menu, String s, IconCatalog icon, int index)
    {
        super(s, icon, index);
        owner = menu;
    }

    @Override
    public void onAction(ActionEvent e)
    {
        TileChartsMenu.getChartWindow(owner).onTileSubchartsGrid();
    }
}
