package solleza.calculators;

import java.util.Date;

import solleza.freechartbridge.ChartSeries;

/**
 * Carries the last value of a series forward: at each fill time without a value of its own,
 * the series gets the latest value before it.
 */
public class FillCalculator {
    private final ChartSeries series;

    public FillCalculator(ChartSeries series) {
        this.series = series;
    }

    public void fill(long time) {
        if (series.getSampleAt(time).getValue() != Sample.MISSING) {
            return;
        }
        for (int i = series.getItemCount() - 1; i >= 0; i--) {
            double value = series.getValueAt(i);
            if (series.getTimeAt(i) < time && value != Sample.MISSING) {
                series.addValue(new Date(time), value);
                return;
            }
        }
    }
}
