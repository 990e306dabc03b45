package solleza.xml;

import feature.mt.shared.history.AdjustmentEntry;
import feature.mt.shared.history.AdjustmentFactors;
import feature.mt.shared.history.AdjustmentHistory;
import feature.mt.shared.history.AdjustmentType;

import java.util.Iterator;

/*
This class is for historical events that are supposed to be normalized by historical stock splits and dividends
 */
public abstract class AdjustedEvent extends Event {
    private transient EntryList entries;
    private transient String dateKey; //cached date part (first 8 characters) of the event time

    /**
     * Null until applyHistory meets an entry dated on the event's own day, so callers must handle
     * null.
     */
    public EntryList getEntries() {
        return entries;
    }


    protected abstract void adjust(double coefficient);


    /**
     * Date keys are compared as strings, so both sides need one fixed-width date format whose text
     * order is date order. SPLIT and DIVIDEND entries adjust events from earlier days, and
     * same-day events only when they are stamped exactly at midnight.
     */
    public final void applyHistory(AdjustmentHistory history) {
        int comparisonToDate;

        Iterator iter = history.iterator();

        while(iter.hasNext()) {
            AdjustmentEntry entry = (AdjustmentEntry) iter.next();

            comparisonToDate = getDateKey().compareTo(entry.getDate()); //date only compare

            double coefficient = entry.getCoefficient();
            if (history.getType() == AdjustmentType.SPLIT || history.getType() == AdjustmentType.DIVIDEND ) {



                if (comparisonToDate < 0) adjust(coefficient); // entry before time of the event
                else if (comparisonToDate == 0 &&
                        (getDateKey() + "-00:00:00").equals(getTime())) //same day but time is 00:00:00, so entry applies to the event.
                        adjust(coefficient);
            }

            // This runs for every history type, not only the two that adjust.
            if (comparisonToDate == 0) { //same-day entries are recorded with the event
                if (entries == null)
                            entries = new EntryList();
                entries.add(new HistoryEntry(history.getType(), coefficient));
            }
        }
    }

    /**
     * Events are told apart by their time.
     */
    public String getId() {
        return getTime();
    }

    /**
     * Computed once from the first 8 characters of the time. The time must be set and at least 8
     * characters long before the first call.
     */
    public String getDateKey() {
        if (dateKey == null)
            dateKey = getTime().substring(0, 8);

        return dateKey;
    }

    public void setTime(String time) {
        super.setTime(time);
        dateKey = null;
    }

    /**
     * Each factor is a separate adjust call. In Bar these divide in turn, so a price of 100 with
     * split 2, dividend 1.25 and distribution 1 becomes 40.
     */
    public void applyFactors(AdjustmentFactors factors) {  //apply the split and dividend factors
        adjust(factors.getSplitFactor());
        adjust(factors.getDividendFactor());
        adjust(factors.getDistributionFactor());
    }


}
