package solleza.update;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.Instrument2;

import solleza.HmdsSession;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;

/**
 * Adds each live bar to the bar series and the historical volatility at that bar to the line:
 * the standard deviation of the log returns of the last WINDOW closes, annualized over 252
 * trading days when the bars are daily.
 */
public class HistoricalVolatilityUpdater extends HighLowUpdater {
    public static final int WINDOW = 20;
    private static final double TRADING_DAYS = 252.0;

    private final boolean daily;
    private final ChartSeries volatility;
    private final StopStrategy strategy;
    private final List closes = new ArrayList();

    public HistoricalVolatilityUpdater(HmdsSession session, Instrument2 instrument, HighLowDataSeries series,
            boolean daily, ChartSeries volatility, StopStrategy strategy) {
        super(session, instrument, series, null, 0);
        this.daily = daily;
        this.volatility = volatility;
        this.strategy = strategy;
    }

    public StopStrategy getStrategy() {
        return strategy;
    }

    @Override
    void handleDataItem(HighLowDataItem item) {
        super.handleDataItem(item);
        closes.add(Double.valueOf(item.getClose()));
        if (closes.size() > WINDOW + 1) {
            closes.remove(0);
        }
        double value = volatility(closes, daily);
        if (volatility != null && value != Double.MAX_VALUE) {
            volatility.addPoint(new Date(item.getTimeMillis()), value);
        }
    }

    /**
     * Sample standard deviation of the log returns of the closes, times the square root of 252
     * when annualized; Double.MAX_VALUE with fewer than three closes or a close not above 0.
     */
    static double volatility(List closes, boolean annualize) {
        int n = closes.size() - 1;
        if (n < 2) {
            return Double.MAX_VALUE;
        }
        double[] returns = new double[n];
        double sum = 0.0;
        for (int i = 0; i < n; i++) {
            double a = ((Double) closes.get(i)).doubleValue();
            double b = ((Double) closes.get(i + 1)).doubleValue();
            if (a <= 0.0 || b <= 0.0) {
                return Double.MAX_VALUE;
            }
            returns[i] = Math.log(b / a);
            sum += returns[i];
        }
        double mean = sum / n;
        double squares = 0.0;
        for (int i = 0; i < n; i++) {
            squares += (returns[i] - mean) * (returns[i] - mean);
        }
        double deviation = Math.sqrt(squares / (n - 1));
        return annualize ? deviation * Math.sqrt(TRADING_DAYS) : deviation;
    }
}
