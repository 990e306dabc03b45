/*
 * Holds one price bar as string fields and parses numbers from them on demand, caching some parsed
 * values in transient fields whose type's MAX_VALUE means "not parsed yet". The setters for
 * volume, weighted average and close, setEndTime and adjust put that marker back so the next
 * getter reparses. updateFromItem merges a live item into the bar when the item is stamped at the
 * bar's end, then pushes the end five seconds later. adjust, driven by AdjustedEvent.applyHistory
 * or applyFactors, divides each valid price field by a coefficient.
 */
package solleza.xml;

import solleza.data.HighLowDataItem;
import solleza.ChartUtils;

import jutils.AdjustmentSettings;
import jutils.DateTime;

public class Bar extends AdjustedEvent {
    private String m_endTime;
    private String m_hasGaps;
    private String m_high;
    private String m_low;
    private String m_open;
    private String m_close;
    /**
     * Volume, weighted average and total value start at "0", so updateFromItem can parse and add
     * to them on a fresh bar that never had them set.
     */
    private String m_volume = "0";
    private String m_weightedAvg = "0";
    private String m_timeAvg;
    private String m_count;
    private String m_totalValue = "0";

    private transient double volumeValue = Double.MAX_VALUE;
    private transient double weightedAvgValue = Double.MAX_VALUE;
    private transient double openValue = Double.MAX_VALUE;
    private transient double closeValue = Double.MAX_VALUE;
    private transient int countValue =  Integer.MAX_VALUE;
    private transient long endMillis = Long.MAX_VALUE;


    public String getEndTime() {
        return m_endTime;
    }

    public String getHasGaps() {
        return m_hasGaps;
    }

    public String getHigh() {
        return m_high;
    }

    public String getLow() {
        return m_low;
    }

    public String getOpen() {
        return m_open;
    }

    public String getClose() {
        return m_close;
    }

    public String getVolume() {
        return m_volume;
    }

    public String getWeightedAvg() {
        return m_weightedAvg;
    }

    public String getTimeAvg() {
        return m_timeAvg;
    }

    public String getCount() {
        return m_count;
    }

    public String getTotalValue() {
        return m_totalValue;
    }

    public void setEndTime(String endTime) {
        m_endTime = endTime;
        endMillis = Long.MAX_VALUE;
    }

    public void setHasGaps(String hasGaps) {
        m_hasGaps = hasGaps;
    }

    public void setHigh(String high) {
        m_high = high;
    }

    public void setLow(String low) {
        m_low = low;
    }

    public void setOpen(String open) {
        m_open = open;
    }

    public void setClose(String close) {
        m_close = close;
        closeValue = Double.MAX_VALUE;
    }

    public void setVolume(String volume) {
        m_volume = volume;
        volumeValue = Double.MAX_VALUE;
    }

    public void setWeightedAvg(String weightedAvg) {
        m_weightedAvg = weightedAvg;
        weightedAvgValue = Double.MAX_VALUE;
    }

    public void setTimeAvg(String timeAvg) {
        m_timeAvg = timeAvg;
    }

    public void setCount(String count) {
        m_count = count;
    }

    public void setTotalValue(String totalValue) {
        m_totalValue = totalValue;
    }

    public boolean hasGaps() {
        return Boolean.valueOf(getHasGaps());
    }

    public double getHighValue() {
        return Double.parseDouble(getHigh());
    }

    public double getLowValue() {
        return Double.parseDouble(getLow());
    }

    public double getTimeAvgValue() {
        return Double.parseDouble(getTimeAvg());
    }

    public long getDurationMillis() {
        return getEndMillis() - getTimeMillis();
    }

    public double getTotalValueNumber() {
        return Double.parseDouble(getTotalValue());
    }

    public void updateFromItem(HighLowDataItem item) {
        // Only an item stamped exactly at the bar's current end is merged, and only if its size is
        // above zero; after merging, the end moves forward 5000 ms, so the next item must be
        // stamped five seconds later.
        if (getEndMillis() != item.getTimeMillis()) {
            return;
        }
        else { // update all of it except Open.
            if (item.getSize() > 0) {
                setClose(String.valueOf(item.getClose()));
                if (item.getLow() < getLowValue()) {
                    setLow(String.valueOf(item.getLow()));
                }
                if (item.getHigh() > getHighValue()) {
                    setHigh(String.valueOf(item.getHigh()));
                }
            }
            else { //in case item size is zero then we don't want to change weighted average

                return;
            }
        }
        // The weighted average is read here, before setWeightedAvg replaces it, so the time
        // average below blends the previous weighted average.
        double oldValue = getWeightedAvgValue();
        // With average 10 over volume 100 and an item priced 12 with volume 100, the total is
        // 10*100 + 12*100 = 2200 over volume 200, giving 11; if both volumes are zero the division
        // gives NaN.
        double totalWeightedAvg = getWeightedAvgValue() * getVolumeValue() + item.getPrice() * item.getVolume();
        double totalVolume = getVolumeValue() + item.getVolume();

        setTotalValue(Double.toString(getTotalValueNumber() + item.getTotalValue()));

        setWeightedAvg(String.valueOf(totalWeightedAvg / totalVolume));
        setVolume(String.valueOf(totalVolume));

        // The bar's elapsed seconds weigh the old value against the item's five seconds: with 10 s
        // elapsed, old value 10 and price 13, (10*10 + 13*5) / 15 = 11.
        int intervalsSoFar = (int)(getDurationMillis() / 1000);

        double totalTimeAvg = (oldValue * intervalsSoFar + item.getPrice() * 5.0) / (intervalsSoFar + 5);
        setTimeAvg(String.valueOf(totalTimeAvg));

        //update EndTime.
		setEndTime(new DateTime(getEndMillis() + 5000L).toDateTimeString());
    }

    public String toString() {
        return "start time " + DateTime.format(getTime()) + ", end time " + DateTime.format(getEndTime()) + ", " + jutils.FieldsFormatter.describe(this);
    }

    public double getVolumeValue() {
        if (volumeValue == Double.MAX_VALUE) {
            volumeValue = Double.parseDouble(getVolume());
        }
        return volumeValue;
    }

    public double getWeightedAvgValue() {
        if (weightedAvgValue == Double.MAX_VALUE) {
            weightedAvgValue = Double.parseDouble(getWeightedAvg());
        }
        return  weightedAvgValue;
    }

    public int getCountValue() {
        if (countValue == Integer.MAX_VALUE) {
            // A null count reads as 0 instead of failing to parse.
            countValue = m_count == null ? 0 : Integer.parseInt(getCount());
        }
        return countValue;
    }

    public double getOpenValue() {
        if (openValue == Double.MAX_VALUE) {
            openValue = Double.parseDouble(m_open);
        }
        return openValue;
    }

    public double getCloseValue() {
        if (closeValue == Double.MAX_VALUE) {
            closeValue = Double.parseDouble(m_close);
        }
        return closeValue;
    }

    /**
     * The end time is parsed through ChartUtils once and reused until setEndTime clears the cache.
     */
    public long getEndMillis() {
        if (endMillis == Long.MAX_VALUE) {
            endMillis = ChartUtils.parseDateMillis(getEndTime());
        }
        return endMillis;
    }

    /**
     * Divides each price field that AdjustmentSettings.isValid accepts and stores it back as a
     * string, so a high of "100" adjusted by 2 becomes "50.0"; volume, count and total value are
     * left unchanged.
     */
    @Override
    public void adjust(double dividend) {
        if (AdjustmentSettings.isValid(m_high))
            m_high = "" +  (getHighValue() / dividend);

        if (AdjustmentSettings.isValid(m_low))
            m_low = "" +  (getLowValue() / dividend);

        if (AdjustmentSettings.isValid(m_open))
            m_open = "" +  (getOpenValue() / dividend);

        if (AdjustmentSettings.isValid(m_close))
            m_close = "" +  (getCloseValue() / dividend);

        if (AdjustmentSettings.isValid(m_timeAvg))
            m_timeAvg = "" +  (getTimeAvgValue() / dividend);

        if (AdjustmentSettings.isValid(m_weightedAvg))
            m_weightedAvg = "" +  (getWeightedAvgValue() / dividend);

        // These caches hold values from before the division, so they are reset to make the next
        // getter reparse the adjusted strings; high, low and time average are parsed on every call
        // and need no reset.
        openValue = Double.MAX_VALUE;
        closeValue = Double.MAX_VALUE;
        weightedAvgValue = Double.MAX_VALUE;

    }
}
