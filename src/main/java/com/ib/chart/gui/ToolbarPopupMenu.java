package com.ib.chart.gui;

import jclient.popup.BasePopupMenu;

import trader.action.ToolbarAction;

/**
 * Popup menu of the chart toolbar: one item per given action, in the given order. As a mouse
 * listener it opens on the platform's popup trigger.
 */
class ToolbarPopupMenu extends BasePopupMenu {

    ToolbarPopupMenu(ToolbarAction[] actions) {
        for (int i = 0; i < actions.length; i++) {
            add(actions[i]);
        }
        finishSetup();
    }
}
