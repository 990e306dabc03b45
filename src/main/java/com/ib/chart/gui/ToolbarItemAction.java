package com.ib.chart.gui;

import java.awt.event.ActionEvent;

import ji18n.Language;

import cybezo.settings.ChartToolbarItem;

import trader.action.ToolbarAction;

/**
 * The entry of a toolbar button's popup menu that takes a user item off the chart toolbar: the
 * item is no longer shown and the toolbar lays out its configured items again.
 */
class ToolbarItemAction extends ToolbarAction {
    private final ChartToolBar toolBar;
    private final ChartToolbarItem item;

    ToolbarItemAction(ChartToolBar toolBar, ChartToolbarItem item) {
        super(Language.get("Hide") + " " + item);
        this.toolBar = toolBar;
        this.item = item;
    }

    public void a(ActionEvent e) {
        this.item.setActive(false);
        this.toolBar.addConfiguredItem();
        this.toolBar.revalidate();
        this.toolBar.repaint();
    }
}
