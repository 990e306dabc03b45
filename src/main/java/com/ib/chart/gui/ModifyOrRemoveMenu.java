package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.settings.gui.GraphSettingsDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import belvalio.chart.GraphKey;

import trader.common.IconCatalog;

/**
 * The chart's list of graphs and studies to modify or remove, which the toolbar's
 * "Modify or Remove" button opens: the one picked opens in its settings dialog, where it is
 * edited, or removed by Delete.
 */
public final class ModifyOrRemoveMenu {
    /** The icon of the toolbar button that opens the list. */
    public static final IconCatalog ICON = new IconCatalog("modify_or_remove");

    private ModifyOrRemoveMenu() {
    }

    /** Shows the graphs of the window's chart, by name, under the anchor. */
    public static void show(final ChartWindow window, Component anchor) {
        final ChartPanel chart = window.getChartView();
        JPopupMenu menu = new JPopupMenu();
        for (Iterator it = chart.getGraphSettingsMap().keySet().iterator(); it.hasNext();) {
            final GraphKey key = (GraphKey) it.next();
            menu.add(new JMenuItem(key.getName())).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    GraphSettingsDialog.create(false, false, window, chart.getChartSettings(), chart.getConnection(), key, null,
                            new DialogCallback(chart)).setVisible(true);
                }
            });
        }
        menu.show(anchor, 0, anchor.getHeight());
    }
}
