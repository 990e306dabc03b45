package feature.oats.data;

import jutils.TimeStamp;

import mivalia.DontObfuscate;

/**
 * An entry of an OATS report: the report itself or one of its route, desk, execution, cancel
 * and cancel/replace entries. Each has an id and the time of the event it records.
 */
public abstract class BaseReport implements DontObfuscate {
    private String m_id;
    private long m_dateTime;

    protected BaseReport() {
    }

    protected BaseReport(String id, long dateTime) {
        m_id = id;
        m_dateTime = dateTime;
    }

    public String getId() {
        return m_id;
    }

    protected void setId(String id) {
        m_id = id;
    }

    /** The time of the event the entry records. */
    public TimeStamp getDateTime() {
        return new TimeStamp(m_dateTime);
    }

    public long getDateTimeMillis() {
        return m_dateTime;
    }

    protected void setDateTime(long dateTime) {
        m_dateTime = dateTime;
    }
}
