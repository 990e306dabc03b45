/*
 * Hands every action event to ChartControlPanel.handleAction for the owning panel; the event
 * itself is not passed on.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards ActionEvents to the owning ChartControlPanel. */
class ChartActionForwarder implements ActionListener {
    final ChartControlPanel owner;

    ChartActionForwarder(ChartControlPanel owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae){
        ChartControlPanel.handleAction(owner);
    }
}
