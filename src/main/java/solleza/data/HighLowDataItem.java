package solleza.data;

import java.util.Date;

import cybezo.settings.AdjustableChartColor;

/**
 * One bar of a high/low series: low, high, open and close, the volume and value traded, and the
 * bar's start and end. The prices first given stay available as the original prices when the
 * shown ones are changed, and a removed bar is drawn with them.
 */
public class HighLowDataItem {
    private double low;
    private double high;
    private double open;
    private double close;
    private final double originalLow;
    private final double originalHigh;
    private final double originalOpen;
    private final double originalClose;
    /** Average (weighted) price of the bar. */
    private final double price;
    private final int volume;
    private final int maxVolume;
    private final double totalValue;
    private final double priceVolumeSum;
    private final Date startDate;
    private final Date endDate;
    private final Date maxCloseDate;
    private final long expirationMillis;
    private final long duration;
    private final int count;
    private boolean removed;
    private int sourceType;
    private final Style style = new Style();

    /**
     * The look of one bar: its own color, if any, and whether it is hidden or may be selected.
     */
    public static class Style {
        private AdjustableChartColor color;
        private boolean hidden;
        private boolean selectable = true;

        public AdjustableChartColor getColor() {
            return color;
        }

        public void setColor(AdjustableChartColor color) {
            this.color = color;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }
    }

    /**
     * A bar of volume mode: price is the bar's average price, and count bars of duration each
     * were folded into it.
     */
    public HighLowDataItem(double low, double high, double open, double close, double price,
            Date start, Date end, Date maxClose, boolean removed, long expirationMillis, long duration,
            int count, long barDuration) {
        this(low, high, open, close, price, 0, Integer.MAX_VALUE, 0.0, 0, start, end, maxClose, removed,
                expirationMillis, barDuration, count);
    }

    /**
     * A bar of volume traded in count trades, totalValue being the sum of price times size. The
     * average price is totalValue over volume, or the close without volume.
     */
    public HighLowDataItem(double low, double high, double open, double close, int volume, int maxVolume,
            double totalValue, double priceVolumeSum, Date start, Date end, Date maxClose, boolean removed,
            long expirationMillis, long duration, int count) {
        this(low, high, open, close, volume > 0 ? totalValue / volume : close, volume, maxVolume, totalValue,
                priceVolumeSum, start, end, maxClose, removed, expirationMillis, duration, count);
    }

    private HighLowDataItem(double low, double high, double open, double close, double price, int volume,
            int maxVolume, double totalValue, double priceVolumeSum, Date start, Date end, Date maxClose,
            boolean removed, long expirationMillis, long duration, int count) {
        this.low = low;
        this.high = high;
        this.open = open;
        this.close = close;
        this.originalLow = low;
        this.originalHigh = high;
        this.originalOpen = open;
        this.originalClose = close;
        this.price = price;
        this.volume = volume;
        this.maxVolume = maxVolume;
        this.totalValue = totalValue;
        this.priceVolumeSum = priceVolumeSum;
        this.startDate = start;
        this.endDate = end;
        this.maxCloseDate = maxClose;
        this.removed = removed;
        this.expirationMillis = expirationMillis;
        this.duration = duration;
        this.count = count;
    }

    public double getLow() { return low; }
    public double getHigh() { return high; }
    public double getOpen() { return open; }
    public double getClose() { return close; }

    /**
     * Changes the shown prices; the original ones stay.
     */
    public void setPrices(double low, double high, double open, double close) {
        this.low = low;
        this.high = high;
        this.open = open;
        this.close = close;
    }

    public double getOriginalLow() { return originalLow; }
    public double getOriginalHigh() { return originalHigh; }
    public double getOriginalOpen() { return originalOpen; }
    public double getOriginalClose() { return originalClose; }

    public double getPrice() { return price; }
    public int getVolume() { return volume; }
    /** The volume of the bar, as the size a trade record carries. */
    public int getSize() { return volume; }
    public int getMaxVolume() { return maxVolume; }
    public double getTotalValue() { return totalValue; }
    public double getPriceVolumeSum() { return priceVolumeSum; }
    public int getCount() { return count; }
    public long getDuration() { return duration; }
    public long getExpirationMillis() { return expirationMillis; }

    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public Date getMaxCloseDate() { return maxCloseDate; }
    public long getStartMillis() { return startDate.getTime(); }
    /** The time the bar stands for on the chart: its end. */
    public long getTimeMillis() { return endDate.getTime(); }
    /** Bars are told apart by their start time. */
    public long getKey() { return startDate.getTime(); }

    public boolean isUp() { return close >= open; }

    public boolean isRemoved() { return removed; }
    public void setRemoved(boolean removed) { this.removed = removed; }

    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }

    public Style getStyle() { return style; }
    public boolean hasCustomColor() { return style.getColor() != null; }
    public boolean isHidden() { return style.isHidden(); }
    public boolean isSelectable() { return style.isSelectable() && !removed; }

    @Override
    public String toString() {
        return "HighLowDataItem[" + startDate + " - " + endDate + " O=" + open + " H=" + high + " L=" + low
                + " C=" + close + " V=" + volume + "]";
    }
}
