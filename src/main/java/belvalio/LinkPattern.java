package belvalio;

import mivalia.DontObfuscate;

/**
 * A persisted pattern that news links are matched against by source name.
 */
public class LinkPattern implements DontObfuscate {
    private String m_text;

    public LinkPattern() {
    }

    public LinkPattern(String text) {
        m_text = text;
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }

    /** @return true when both arrays hold patterns of equal text in the same order */
    public static boolean arraysEqual(LinkPattern[] a, LinkPattern[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (!(a[i] == null ? b[i] == null : a[i].equals(b[i]))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LinkPattern)) {
            return false;
        }
        String other = ((LinkPattern) obj).m_text;
        return m_text == null ? other == null : m_text.equals(other);
    }

    @Override
    public int hashCode() {
        return m_text == null ? 0 : m_text.hashCode();
    }

    @Override
    public String toString() {
        return m_text;
    }
}
