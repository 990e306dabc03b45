package solleza.settings;

import mivalia.DontObfuscate;

/**
 * Settings that a new chart's graphs share: regular trading hours only, and whether volume
 * and the previous close are shown.
 */
public class GlobalSettings implements DontObfuscate
{
    private boolean m_rthOnly = true;
    private boolean m_showVolume = true;
    private boolean m_showPreviousClose;

    public boolean isRthOnly()
    {
        return m_rthOnly;
    }

    public void setRthOnly(boolean rthOnly)
    {
        m_rthOnly = rthOnly;
    }

    public boolean isShowVolume()
    {
        return m_showVolume;
    }

    public void setShowVolume(boolean showVolume)
    {
        m_showVolume = showVolume;
    }

    public boolean isShowPreviousClose()
    {
        return m_showPreviousClose;
    }

    public void setShowPreviousClose(boolean showPreviousClose)
    {
        m_showPreviousClose = showPreviousClose;
    }
}
