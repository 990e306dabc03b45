package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorPanel;

import solleza.freechartbridge.IndicatorGraph;
import solleza.indicator.IndicatorFacade;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import belvalio.chart.TwsGraphSettings;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu entry of a shown indicator line: it opens the settings view of the line's indicator. The
 * entries the user accepts and the view finds valid go to the indicator's settings, and the chart
 * is loaded again so that the indicator is calculated with them.
 */
class IndicatorGraphAction extends TradeAction {
    final ChartContextMenu owner;
    final IndicatorGraph graph;

    IndicatorGraphAction(ChartContextMenu owner, MenuTag tag, IconCatalog icon, IndicatorGraph graph) {
        super(tag, icon);
        this.owner = owner;
        this.graph = graph;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TwsGraphSettings settings = graph.getIndicator();
        IndicatorFacade facade = settings.getIndicatorFacade();
        IIndicatorPanel view = facade == null ? null : facade.getIndicatorUI().getView();
        JComponent component = view == null ? null : view.getUIPanel();
        // An indicator without settings to show has nothing to edit.
        if (component == null) {
            return;
        }
        view.configureUIFromSettings(settings.getIndicatorSettings(), IDialogAdjuster.NULL);
        ChartModel chart = ChartContextMenu.getChart(this.owner);
        // The view reports what is wrong itself; the dialog then opens again with the entries.
        do {
            int answer = JOptionPane.showConfirmDialog(chart.getHost().getFrame(), component, view.getDialogTitle(),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                return;
            }
        } while (!view.updateSettingsFromUI(settings.getIndicatorSettings(), true));
        chart.getChartPanel().reload();
    }
}
