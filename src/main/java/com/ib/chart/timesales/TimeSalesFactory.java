package com.ib.chart.timesales;

import com.ib.chart.data.ChartDataManager;
import com.ib.chart.timesales.gui.TimeSalesView;

import java.awt.Window;

/**
 * Makes the time and sales views of the session's charts; the session keeps one
 * (AppContext.getTimeSalesFactory).
 */
public class TimeSalesFactory {

    /**
     * @param data - the data of the chart; the view lists the trades of the contract it is shown for
     * @param owner - the window the view belongs to
     * @param rowCount - the most rows the view lists
     * @param chart - the chart the view is opened from
     */
    public TimeSalesView createView(ChartDataManager data, Window owner, int rowCount, Object chart) {
        return new TimeSalesView(data, owner, rowCount);
    }
}
