package com.ib.chart.timesales.gui;

import com.ib.chart.data.ChartDataManager;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import jclient.Instrument2;

import ji18n.Language;

/**
 * The time and sales of a chart: the bars of the chart's primary series from a chosen time on,
 * one row each with its time, last price and size, oldest first and at most the row count of the
 * view. While the view is live it reads the chart's data again every refresh interval, so new
 * bars are listed as they come.
 */
public class TimeSalesView extends JDialog {
    private static final String TIME_PATTERN = "MM/dd HH:mm:ss";

    private final ChartDataManager data;
    private final int rowCount;
    private final RowModel rows = new RowModel();
    private final DateFormat timeFormat = new SimpleDateFormat(TIME_PATTERN);
    private final Timer timer;
    private long startTime;
    private boolean closed;

    public TimeSalesView(ChartDataManager data, Window owner, int rowCount) {
        super(owner, Language.get("Time_And_Sales"));
        this.data = data;
        this.rowCount = rowCount;
        this.timer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reload();
            }
        });
        getContentPane().add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                onClose();
            }
        });
        setSize(320, 400);
    }

    /**
     * Lists the bars from the time on and shows the view.
     * @param contract - the chart's contract, named in the title; may be null
     * @param time - the time the list starts at, in ms
     * @param refreshInterval - the ms between two readings while the view is live
     * @param zone - the zone the times are shown in
     * @param paused - true to list the bars there are now only, false to follow the chart's new
     *        bars
     */
    public void show(Instrument2 contract, long time, long refreshInterval, TimeZone zone, boolean paused) {
        this.startTime = time;
        this.timeFormat.setTimeZone(zone);
        setTitle(contract == null ? Language.get("Time_And_Sales") : Language.get("Time_And_Sales") + " " + Instrument2.describe(contract));
        // Without a refresh interval the bars there are now are listed once.
        boolean follow = !paused && refreshInterval > 0;
        if (follow) {
            this.timer.setDelay((int) refreshInterval);
        }
        setLive(follow);
        reload();
        setVisible(true);
    }

    /**
     * A live view reads the chart's data again every refresh interval; a paused one keeps its rows.
     * The chart pauses its view when it is destroyed.
     */
    public void setLive(boolean live) {
        if (live && !this.closed) {
            this.timer.start();
        } else {
            this.timer.stop();
        }
    }

    /**
     * The view is closed for good: it stops reading and goes away. The chart makes a new view
     * the next time it shows the time and sales.
     */
    public void onClose() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.timer.stop();
        dispose();
    }

    public boolean isClosed() {
        return this.closed;
    }

    /**
     * Reads the bars of the primary series from the start time on; when there are more than the
     * row count, the newest are kept.
     */
    void reload() {
        List list = new ArrayList();
        HighLowDataSeries series = this.data.getPrimarySeries();
        if (series != null) {
            int count = series.getItemCount();
            for (int i = 0; i < count; i++) {
                HighLowDataItem item = series.getDataItem(i);
                if (item.getStartMillis() >= this.startTime) {
                    list.add(item);
                }
            }
        }
        while (list.size() > this.rowCount) {
            list.remove(0);
        }
        this.rows.setItems(list);
    }

    /** Time, price and size of each listed bar. */
    private class RowModel extends AbstractTableModel {
        private final String[] columns = { Language.get("Time"), Language.get("Price"), Language.get("Size") };
        private List items = new ArrayList();

        void setItems(List items) {
            this.items = items;
            fireTableDataChanged();
        }

        public int getRowCount() {
            return this.items.size();
        }

        public int getColumnCount() {
            return this.columns.length;
        }

        public String getColumnName(int column) {
            return this.columns[column];
        }

        public Object getValueAt(int row, int column) {
            HighLowDataItem item = (HighLowDataItem) this.items.get(row);
            switch (column) {
                case 0:
                    return timeFormat.format(new Date(item.getStartMillis()));
                case 1:
                    return new Double(item.getClose());
                default:
                    return new Integer(item.getVolume());
            }
        }
    }
}
