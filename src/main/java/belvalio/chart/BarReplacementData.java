package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * A user's change to one bar of a chart. The only change kept is the mark that the bar is
 * removed; a replacement without it changes nothing and is deleted.
 */
public class BarReplacementData implements DontObfuscate {
    private boolean m_removed;

    public boolean isRemoved() {
        return m_removed;
    }

    public void setRemoved(boolean removed) {
        m_removed = removed;
    }

    /** @return true when the replacement changes nothing */
    public boolean isEmpty() {
        return !m_removed;
    }
}
