/*
 * Rebuilds a combo's upper and lower lines from its legs, under the object's lock. Each leg
 * contributes its weighted value at each time taken from the first leg's line, and a time is
 * skipped when any leg lacks a value there.
 */
package solleza.calculators;

import java.util.Date;

import belvalio.chart.TwsGraphSettings;

import solleza.HmdsDataManager;
import solleza.freechartbridge.ChartSeries;

/**
 * The upper and lower lines of a combo from the lines of its legs. A combo value is written at
 * each time of the first leg at which every leg has a value.
 */
public class LineComboCalculator extends ComboCalculator {
    /**
     * Index 0 is the upper line and index 1 the lower; recalculate depends on this order.
     */
    private final LineAdapter[] target;

    public LineComboCalculator(HmdsDataManager manager, LineAdapter up, LineAdapter down, TwsGraphSettings settings) {
        super(manager, settings);
        this.target = new LineAdapter[] { up, down };
    }

    public LineAdapter[] getTarget() {
        return target;
    }

    public synchronized void addLeg(LineLegCalculator leg) {
        legs.add(leg);
    }

    public synchronized void recalculate() {
        fill(target[0].getLine(), true);
        fill(target[1].getLine(), false);
    }

    private void fill(ChartSeries out, boolean upper) {
        // Clearing first means times no longer shared by every leg do not linger; with no legs the
        // line stays empty.
        out.clear();
        if (legs.isEmpty()) {
            return;
        }
        ChartSeries first = ((LineLegCalculator) legs.get(0)).lineFor(upper);
        for (int i = 0; i < first.getItemCount(); i++) {
            long time = first.getTimeAt(i);
            double sum = 0.0;
            boolean complete = true;
            // Stops at the first leg without a value; weights 2 and -1 with values 10 and 4 give
            // 2*10 - 4 = 16.
            for (int j = 0; j < legs.size() && complete; j++) {
                LineLegCalculator leg = (LineLegCalculator) legs.get(j);
                double value = leg.lineFor(upper).getSampleAt(time).getValue();
                if (value == Sample.MISSING) {
                    complete = false;
                } else {
                    sum += leg.getWeight() * value;
                }
            }
            if (complete) {
                out.addValue(new Date(time), sum);
            }
        }
    }
}
