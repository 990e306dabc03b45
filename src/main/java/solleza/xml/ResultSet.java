package solleza.xml;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.XmlParseException;
import mivalia.XmlParser;

/**
 * One response of the historical data service: the events it carries, whether more responses
 * follow, and an optional message. The cache value is the raw text kept for repeated answers.
 */
public class ResultSet implements DontObfuscate {
    private String m_key;
    private String m_message;
    private boolean m_complete;
    private boolean m_last;
    private Events m_events = new Events();
    private transient String cacheValue;

    /**
     * The events of a response; its elements are named by their class in this package (Bar,
     * Tick, Open, Close).
     */
    public static class Events extends ArrayList implements DontObfuscate {
    }

    /**
     * Reads a response as the service sends it: the XML of one result set.
     */
    public static ResultSet fromXml(String xml) throws XmlParseException {
        ResultSet resultSet = new ResultSet();
        XmlParser.parse(resultSet, xml);
        return resultSet;
    }

    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        m_key = key;
    }

    public List getEvents() {
        return m_events;
    }

    public void addEvent(Event event) {
        m_events.add(event);
    }

    public boolean hasMessage() {
        return m_message != null && m_message.length() > 0;
    }

    public String getMessage() {
        return m_message;
    }

    public void setMessage(String message) {
        m_message = message;
    }

    /**
     * True when the request this answers needs no further response.
     */
    public boolean isComplete() {
        return m_complete;
    }

    public void setComplete(boolean complete) {
        m_complete = complete;
    }

    /**
     * True for the last response of a series of responses.
     */
    public boolean isLast() {
        return m_last;
    }

    public void setLast(boolean last) {
        m_last = last;
    }

    public String getCacheValue() {
        return cacheValue;
    }

    public void setCacheValue(String cacheValue) {
        this.cacheValue = cacheValue;
    }

    @Override
    public String toString() {
        return "ResultSet[" + m_key + ", " + m_events.size() + " events" + (m_complete ? ", complete" : "") + "]";
    }
}
