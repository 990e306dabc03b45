package belvalio;

import mivalia.DontObfuscate;

/**
 * A persisted refresh interval in minutes, such as the time between two fetches of the news feeds.
 */
public class RefreshInterval implements DontObfuscate {
    /** Minutes between two fetches of the RSS feeds when the user set none. */
    public static final int RSS_DEFAULT_MINUTES = 5;

    public static final RefreshInterval RSS_DEFAULT_INTERVAL = new RefreshInterval(RSS_DEFAULT_MINUTES);

    private int m_minutes;

    public RefreshInterval() {
    }

    public RefreshInterval(int minutes) {
        m_minutes = minutes;
    }

    public int getMinutes() {
        return m_minutes;
    }

    public long millis() {
        return m_minutes * 60000L;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RefreshInterval && ((RefreshInterval) obj).m_minutes == m_minutes;
    }

    @Override
    public int hashCode() {
        return m_minutes;
    }

    @Override
    public String toString() {
        return String.valueOf(m_minutes);
    }
}
