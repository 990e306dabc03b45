package solleza.data;

import belvalio.chart.TwsGraphSettings;

import solleza.freechartbridge.SeriesFactory;

/**
 * Bars built from bid and ask quotes rather than trades; they belong to no chart id of their
 * own.
 */
public class HighLowDataSeriesBidAsk extends HighLowDataSeries {

    public HighLowDataSeriesBidAsk(BarSeriesCollection owner, TwsGraphSettings graphSettings, String name,
            long period, long barLength, SeriesFactory factory) {
        super(owner, 0, graphSettings, name, period, barLength, factory);
    }

    /**
     * Adds a bar of the series of the given name, the graph's bid or its ask: with the other's bar
     * of the same time it makes one bar, from the bid's low to the ask's high, opening at the
     * bid's close and closing at the ask's close.
     */
    public void add(HighLowDataItem item, String seriesName) {
        TwsGraphSettings gs = getGraphSettings();
        boolean ask = gs.getSourceType().getSeriesNames(gs, gs.getName())[1].equals(seriesName);
        HighLowDataItem other = item;
        for (int i = getItemCount() - 1; i >= 0 && other == item; i--) {
            if (getDataItem(i).getStartMillis() == item.getStartMillis()) other = getDataItem(i);
        }
        item.setPrices(ask ? other.getLow() : item.getLow(), ask ? item.getHigh() : other.getHigh(),
                ask ? other.getOpen() : item.getClose(), ask ? item.getClose() : other.getClose());
        add(item);
    }
}
