package cybezo.data.series;

import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * A time series of chart values that also keeps, per period, an alternate value and an
 * auxiliary value, and knows the instrument it belongs to and the keys of its graph settings
 * and market rules. Values of Double.MAX_VALUE mark periods without data.
 */
public class ChartTimeSeries
extends TimeSeries {
    /**
     * Control flag of this package; it stays 0, which selects the normal path.
     */
    public static int guard;

    private final Instrument2 owner;
    private final String settingsKey;
    private final String rulesKey;
    private final Map alternateValues = new HashMap();
    private final Map auxValues = new HashMap();

    public ChartTimeSeries(Comparable name, Instrument2 owner, String settingsKey, String rulesKey) {
        super(name);
        this.owner = owner;
        this.settingsKey = settingsKey;
        this.rulesKey = rulesKey;
    }

    public Instrument2 owner() {
        return this.owner;
    }

    public String settingsKey() {
        return this.settingsKey;
    }

    public String rulesKey() {
        return this.rulesKey;
    }

    /**
     * Adds or replaces the value of a period together with its alternate and auxiliary values.
     */
    public void addOrUpdate(RegularTimePeriod period, Number value, Number alternate, Number aux) {
        this.addOrUpdate(period, value);
        this.alternateValues.put(period, alternate);
        this.auxValues.put(period, aux);
    }

    public Number getAlternateValue(int index) {
        return (Number)this.alternateValues.get(this.getTimePeriod(index));
    }

    public Number getAuxValue(int index) {
        return (Number)this.auxValues.get(this.getTimePeriod(index));
    }

    /**
     * The period of this series that contains the middle of the given period, or null.
     */
    public RegularTimePeriod findPeriod(RegularTimePeriod time) {
        long middle = time.getMiddleMillisecond();
        int low = 0;
        int high = this.getItemCount() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            RegularTimePeriod p = this.getTimePeriod(mid);
            if (p.getLastMillisecond() < middle) {
                low = mid + 1;
            } else if (p.getFirstMillisecond() > middle) {
                high = mid - 1;
            } else {
                return p;
            }
        }
        return null;
    }

    public RegularTimePeriod findPeriod(Second time) {
        return this.findPeriod((RegularTimePeriod)time);
    }

    /** The index of the period, or -1 for none (findPeriod found no period of this series). */
    public int getIndex(RegularTimePeriod period) {
        return period == null ? -1 : super.getIndex(period);
    }

    /**
     * An item holds data when its value is set and is not the Double.MAX_VALUE marker.
     */
    public static boolean isValidItem(TimeSeriesDataItem item) {
        Number value = item.getValue();
        return value != null && value.doubleValue() != Double.MAX_VALUE && !Double.isNaN(value.doubleValue());
    }
}
