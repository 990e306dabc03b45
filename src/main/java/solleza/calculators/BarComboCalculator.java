package solleza.calculators;

import java.util.Date;

import belvalio.chart.TwsGraphSettings;

import solleza.HmdsDataManager;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeriesBidAsk;

/**
 * The bars of a combo from the bars of its legs. A combo bar is built for each bar start of
 * the first leg at which every leg has a bar: open and close are the weighted sums; for the
 * high a bought leg adds its high and a sold leg its low, and the other way round for the low.
 */
public class BarComboCalculator extends ComboCalculator {
    private final HighLowDataSeriesBidAsk target;

    public BarComboCalculator(HmdsDataManager manager, HighLowDataSeriesBidAsk target, TwsGraphSettings settings) {
        super(manager, settings);
        this.target = target;
    }

    public HighLowDataSeriesBidAsk getTarget() {
        return target;
    }

    public HighLowDataSeriesBidAsk getBars() {
        return target;
    }

    public synchronized void addLeg(BarLegCalculator leg) {
        legs.add(leg);
    }

    @Override
    public void prepare() {
        target.clear();
    }

    public synchronized void recalculate() {
        target.clear();
        if (legs.isEmpty()) {
            return;
        }
        HighLowDataSeriesBidAsk first = ((BarLegCalculator) legs.get(0)).getBars();
        for (int i = 0; i < first.getItemCount(); i++) {
            HighLowDataItem firstBar = first.getDataItem(i);
            long start = firstBar.getStartMillis();
            double open = 0.0;
            double close = 0.0;
            double high = 0.0;
            double low = 0.0;
            boolean complete = true;
            for (int j = 0; j < legs.size() && complete; j++) {
                BarLegCalculator leg = (BarLegCalculator) legs.get(j);
                HighLowDataItem bar = barAt(leg.getBars(), start);
                if (bar == null) {
                    complete = false;
                    continue;
                }
                double w = leg.getWeight();
                open += w * bar.getOpen();
                close += w * bar.getClose();
                high += w * (w >= 0 ? bar.getHigh() : bar.getLow());
                low += w * (w >= 0 ? bar.getLow() : bar.getHigh());
            }
            if (complete) {
                target.add(new HighLowDataItem(low, high, open, close, 0, Integer.MAX_VALUE, 0.0, 0.0,
                        new Date(start), firstBar.getEndDate(), firstBar.getMaxCloseDate(), false,
                        firstBar.getExpirationMillis(), firstBar.getDuration(), 1));
            }
        }
    }

    private static HighLowDataItem barAt(HighLowDataSeriesBidAsk bars, long start) {
        for (int i = 0; i < bars.getItemCount(); i++) {
            HighLowDataItem bar = bars.getDataItem(i);
            if (bar.getStartMillis() == start) {
                return bar;
            }
        }
        return null;
    }
}
