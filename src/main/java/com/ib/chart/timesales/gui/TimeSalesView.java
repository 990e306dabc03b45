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

import feature.timesales.TimeSalesData;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Updatable;

import ji18n.Language;

/**
 * The time and sales of a chart's contract: the trades that its market data reports from a chosen
 * time on, one row each with its time, price, size and exchange, oldest first and at most the row
 * count of the view. While the view is live it reads the contract's trades again as its market
 * data change and every refresh interval, so new trades are listed as they come; the view keeps
 * the contract's market data subscribed until it is closed.
 */
public class TimeSalesView extends JDialog implements Updatable {
    private static final String TIME_PATTERN = "MM/dd HH:mm:ss";

    private final int rowCount;
    private final RowModel rows = new RowModel();
    private final DateFormat timeFormat = new SimpleDateFormat(TIME_PATTERN);
    private final Timer timer;
    private long startTime;
    private boolean closed;
    private Instrument2 contract;
    private TimeSalesData trades;

    public TimeSalesView(ChartDataManager data, Window owner, int rowCount) {
        super(owner, Language.get("Time_And_Sales"));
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
        setSize(400, 400);
    }

    /**
     * Lists the contract's trades from the time on and shows the view.
     * @param contract - the chart's contract, named in the title; may be null
     * @param time - the time the list starts at, in ms
     * @param refreshInterval - the ms between two readings while the view is live
     * @param zone - the zone the times are shown in
     * @param paused - true to list the trades there are now only, false to follow the new ones
     */
    public void show(Instrument2 contract, long time, long refreshInterval, TimeZone zone, boolean paused) {
        this.startTime = time;
        this.timeFormat.setTimeZone(zone);
        setTitle(contract == null ? Language.get("Time_And_Sales") : Language.get("Time_And_Sales") + " " + Instrument2.describe(contract));
        if (contract != null && contract != this.contract) {
            release();
            this.contract = contract;
            this.trades = contract.getTimeSales(this.rowCount);
            contract.addListener(this, 0);
        }
        // Without a refresh interval the trades there are now are listed once.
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
        release();
        dispose();
    }

    /** The contract's market data changed: a live view lists the trades that came. */
    public void update2(ObserverRegistry registry) {
        if (this.timer.isRunning()) {
            reload();
        }
    }

    /** The contract's market data is no longer kept for this view. */
    private void release() {
        if (this.contract != null) {
            this.contract.removeListener(this);
            this.contract = null;
        }
    }

    public boolean isClosed() {
        return this.closed;
    }

    /**
     * Reads the contract's trades from the start time on; when there are more than the row count,
     * the newest are kept.
     */
    void reload() {
        List list = new ArrayList();
        if (this.trades != null) {
            int count = this.trades.getRowCount();
            for (int i = 0; i < count; i++) {
                TimeSalesData.Row item = this.trades.getRow(i);
                if (item.getTime() >= this.startTime) {
                    list.add(item);
                }
            }
        }
        while (list.size() > this.rowCount) {
            list.remove(0);
        }
        this.rows.setItems(list);
    }

    /** Time, price, size and exchange of each listed trade. */
    private class RowModel extends AbstractTableModel {
        private final String[] columns = { Language.get("Time"), Language.get("Price"), Language.get("Size"), Language.get("Exchange") };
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
            TimeSalesData.Row item = (TimeSalesData.Row) this.items.get(row);
            switch (column) {
                case 0:
                    return timeFormat.format(new Date(item.getTime()));
                case 1:
                    return new Double(item.getPrice());
                case 2:
                    return new Integer((int) item.getSize());
                default:
                    return item.getExchange();
            }
        }
    }
}
