package solleza.xml;

import jutils.AdjustmentSettings;
import jutils.DateTime;

public class Open extends Event {
    private String m_refDate;
    private long m_refDateLong; //it represents the UTC time at 0:00 of *date* corresponding to m_refDate.

    public void setRefDate(String refDate) {
        m_refDate = refDate;
    }

    /**
     * Zero means not computed. The fallback drops the time of day in UTC: 90,000,000 ms (one day
     * and one hour) gives 86,400,000.
     */
    public long getRefDateMillis() {

        if (m_refDateLong == 0) {
            // without a reference date, fall back to the start of the event's day
            m_refDateLong = !AdjustmentSettings.isValid(m_refDate) ? getTimeMillis() - (getTimeMillis() % 86400000L) : DateTime.parseCalendar(m_refDate).getTimeInMillis();
        }
        return m_refDateLong;
    }

}
