package com.ib.chart.gui;

import com.ib.chart.ChartHost;
import com.ib.chart.ChartWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.AppContext;
import jclient.Instrument2;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * The compare-to-index choice of a chart: a small window that lists the indexes the session
 * knows, by symbol. A double click on an index adds it to the chart as a graph to compare with:
 * the chart turns to compare mode, where its graphs are scaled against each other, and is
 * queried again.
 */
class CompareIndexDialog extends JDialog {
    private final ChartPanel chart;
    private final JList list;
    private final List indexes;

    private CompareIndexDialog(ChartPanel chart, ChartHost host) {
        super(host.getFrame(), Language.get("Compare_to_index"), false);
        this.chart = chart;
        this.indexes = knownIndexes(chart.getConnection());
        Object[] names = new Object[this.indexes.size()];
        for (int i = 0; i < names.length; i++) {
            Instrument2 index = (Instrument2) this.indexes.get(i);
            names[i] = Instrument2.describe(index);
        }
        this.list = new JList(names);
        this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.list.addMouseListener(new DoubleClickHider(this));
        getContentPane().add(new JScrollPane(this.list), BorderLayout.CENTER);
        setSize(220, 260);
    }

    /**
     * Opens the choice for the chart from its menu, over the chart's window.
     */
    static void show(ChartPanel chart, ChartHost host) {
        CompareIndexDialog choice = new CompareIndexDialog(chart, host);
        choice.setLocationRelativeTo(host.getFrame());
        choice.setVisible(true);
    }

    /**
     * Opens the choice for the window's chart from the link of its toolbar, under the link.
     */
    static void open(Component link, ChartWindow window) {
        if (window.getChartView() == null) {
            return;
        }
        CompareIndexDialog choice = new CompareIndexDialog(window.getChartView(), window);
        if (link.isShowing()) {
            Point p = link.getLocationOnScreen();
            choice.setLocation(p.x, p.y + link.getHeight());
        } else {
            choice.setLocationRelativeTo(window);
        }
        choice.setVisible(true);
    }

    static JList getListOf(CompareIndexDialog choice) {
        return choice.list;
    }

    /**
     * Adds the index at the position of the list to the chart.
     * @return false when no index is chosen or the chart shows it already
     */
    static boolean applySelection(CompareIndexDialog choice, int position) {
        if (position < 0 || position >= choice.indexes.size()) {
            return false;
        }
        return addIndex(choice.chart, (Instrument2) choice.indexes.get(position));
    }

    /**
     * The index becomes a graph of the chart, which turns to compare mode and is queried again.
     * @return false when the chart shows the index already
     */
    static boolean addIndex(ChartPanel chart, Instrument2 index) {
        TwsChartSettings settings = chart.getChartSettings();
        if (settings.getTickers().contains(index)) {
            return false;
        }
        TwsGraphSettings graph = TwsGraphSettings.forInstrument(index);
        graph.setId(TwsGraphSettings.keyFor(index.getSymbol(), null));
        // named in the chart's title by its symbol, as the chart's own contract is
        graph.setTitle(index.getSymbol());
        settings.setCompareMode(true);
        settings.getGraphMap().put(graph.getId(), graph);
        chart.setParametersChanged(true);
        chart.onParameterChanged();
        return true;
    }

    /**
     * The instruments of the session whose security type is an index, by symbol.
     */
    static List knownIndexes(AppContext context) {
        List result = new ArrayList();
        for (Iterator it = context.getInstruments().getAll().iterator(); it.hasNext();) {
            Instrument2 instrument = (Instrument2) it.next();
            if (Instrument2.INDEX_CODE.equals(instrument.getSecTypeCode())) {
                result.add(instrument);
            }
        }
        Collections.sort(result, new Comparator() {
            public int compare(Object a, Object b) {
                return String.valueOf(((Instrument2) a).getSymbol()).compareTo(String.valueOf(((Instrument2) b).getSymbol()));
            }
        });
        return result;
    }
}
