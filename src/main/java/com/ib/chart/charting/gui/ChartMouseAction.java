/*
 * Menu action that, when chosen, passes the mouse event and bounds captured at construction to the
 * controller's handleDefaultClick.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import trader.common.IconKey;

/** Forwards ActionEvents. */
class ChartMouseAction extends trader.action.TradeAction {
    final ChartMouseController handler;
    final MouseEvent event;
    final Rectangle2D bounds;
    final ChartContextMenu owner;

    ChartMouseAction(ChartContextMenu owner, trader.common.tag.MenuTag id, IconKey icon, ChartMouseController handler, MouseEvent event, Rectangle2D bounds) {
        super(id, icon);
        this.owner = owner;
        this.handler = handler;
        this.event = event;
        this.bounds = bounds;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Uses the stored mouse event rather than the ActionEvent, so the coordinates are those
        // captured when the action was built.
        handler.handleDefaultClick(event, bounds);
    }
}
