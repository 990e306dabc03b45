package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import belvalio.chart.TwsAxisMarker;

import ji18n.Language;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu entry of an editable axis marker: it asks for the label drawn along the marker line. An
 * empty label takes the label off; the chart then shows the marker again.
 */
class AxisMarkerDialogAction extends TradeAction {
    final ChartContextMenu owner;
    final TwsAxisMarker axisMarker;
    final JFrame frame;

    AxisMarkerDialogAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, TwsAxisMarker axisMarker, JFrame frame) {
        super(tag, icon);
        this.owner = owner;
        this.axisMarker = axisMarker;
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String text = (String) JOptionPane.showInputDialog(frame, Language.get("Label"), Language.get("Axis_marker_label"),
                JOptionPane.PLAIN_MESSAGE, null, null, axisMarker.getLabel());
        if (text == null) {
            return;
        }
        text = text.trim();
        axisMarker.setLabel(text.length() == 0 ? null : text);
        ChartContextMenu.getChart(this.owner).getPlot().reloadAll();
    }
}
