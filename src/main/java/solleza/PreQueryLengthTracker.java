/*
 * Tracks, per key, the largest pre-query length recorded. keyFor maps an indicator to the key id
 * of its base settings from the HmdsDataManager, so indicators on one base share one stored
 * maximum. updateNested walks an indicator's inputs depth first and passes down the length each
 * indicator input needs. At each non-indicator input it records that passed length plus the
 * indicator's own pre-query length.
 */
package solleza;

import com.ib.support.indicator.InputDescriptor;

import java.util.HashMap;
import java.util.Map;

import belvalio.chart.TwsGraphSettings;

/**
 * Get pre-query lengths
 */
public class PreQueryLengthTracker {
    private final Map		lengths;

    private final HmdsDataManager	chart;

    protected PreQueryLengthTracker(HmdsDataManager chart) {
        lengths = new HashMap();
        this.chart = chart;
    }

    /**
     * get pre-query length for given indicator or overlay settings
     */
    public int getLength(TwsGraphSettings twsgraphsettings) {
        String s = keyFor(twsgraphsettings);
        return lookupLength(s);
    }

    public String toString() {
        return lengths.toString();
    }

    /**
     * Raises the stored pre-query length for the given settings to at least
     * the given value.
     */
    protected void updateLength(TwsGraphSettings twsgraphsettings, int nbars) {
        String s = keyFor(twsgraphsettings);
        // Keeps the larger value: stored 30 and nbars 20 leave 30, and with nothing stored 20 is
        // kept.
        int max = Math.max(lookupLength(s), nbars);
        lengths.put(s, new Integer(max));
    }

    /**
     * Recomputes pre-query lengths for the given settings and its inputs.
     */
    protected void updateAll(TwsGraphSettings twsgraphsettings) {
        updateNested(twsgraphsettings, 0);
    }

    /**
     * Updates pre-query lengths from the innermost inputs upwards, adding the
     * given length of the dependent.
     */
    protected void updateNested(TwsGraphSettings twsgraphsettings,
            int preNBars) {
        boolean flag = HmdsDataManager.debugFlag == 0;
        // Settings that are not indicators record nothing.
        if (twsgraphsettings.isIndicator()) {
            int j = 0;
            int k = 0;
            InputDescriptor mchartdescriptor[] = twsgraphsettings.getIndicator().getInputs();
            int l = mchartdescriptor.length;
            for (int k1 = 0; k1 < l; k1++) {
                InputDescriptor mchartdescriptor1 = mchartdescriptor[k1];
                String s = twsgraphsettings.getGroupName();
                if (mchartdescriptor1.isIndicator()) {
                    // k advances only for indicator inputs, so getInputSettings gets the input's
                    // position among indicator inputs, not among all inputs.
                    TwsGraphSettings twsgraphsettings1 = twsgraphsettings
                            .getInputSettings(k++, false);
                    String s1 = twsgraphsettings1.getGroupName();
                    // The length found for the input's group within this indicator's group is
                    // passed down to the input's own inputs. This indicator records nothing itself
                    // for an indicator input.
                    j = chart.getIndicatorRegistry().findDescriptor(s1, s).getPreQueryLength();
                    updateNested(twsgraphsettings1, j);
                    if (!flag) {
                        String s2 = twsgraphsettings.getIndicator().getName(twsgraphsettings);
                        j = chart.getIndicatorRegistry().findDescriptor(s2, s).getPreQueryLength();
                        j += preNBars;
                        updateLength(twsgraphsettings, j);
                    }
                } else {
                    String s3 = twsgraphsettings.getIndicator().getName(twsgraphsettings);
                    // For a non-indicator input, this indicator's own length plus the passed-down
                    // one is recorded. If the outer lookup gave 20 and this one gives 14, the base
                    // key holds at least 34.
                    j = chart.getIndicatorRegistry().findDescriptor(s3, s).getPreQueryLength();
                    j += preNBars;
                    updateLength(twsgraphsettings, j);
                }
                if (!flag) {
                    break;
                }
            }

        }
    }

    /**
     * Returns the stored pre-query length for the key, or 0.
     */
    private int lookupLength(String s) {
        Integer integer = (Integer) lengths.get(s);
        return HmdsDataManager.debugFlag != 0 ? integer : integer == null ? 0 : integer;
    }

    private String keyFor(TwsGraphSettings twsgraphsettings) {
        String s = HmdsDataManager.debugFlag != 0 ? twsgraphsettings.getKey().getId() : twsgraphsettings
                .isIndicator() ? chart.getBaseSettings(twsgraphsettings).getKey().getId()

                : twsgraphsettings.getKey().getId();
        return s;
    }
}
