package belvalio;

import feature.rss.RssService;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Holds the news settings, such as the RSS refresh interval and the Reuters feed state.
 */
public class NewsSettings implements DontObfuscate{
    private RefreshInterval m_rssRefreshInterval;
    private boolean m_enableProxy;
    private ArLinkPattern m_arLinkPattern;
    private RSSFreshnessColors m_rssColors;
    private boolean m_hasPaidNewsSupport;

    /**
     * Defaults to true; initDefaults also forces it true when paid news support is newly gained.
     */
    private boolean reutersEnabled=true;
    public RefreshInterval getRssRefreshInterval() {
        return m_rssRefreshInterval;
    }

    public boolean getEnableProxy() {
        return m_enableProxy;
    }

    /**
     * @return model to store the AR link pattern to launch a request.
     */
    public ArLinkPattern getArLinkPattern() {
		return m_arLinkPattern;
	}


    /**
     * @return m_rssColors to store freshness colors for different lengths of time
     */
    public RSSFreshnessColors getRssColors() {
        return m_rssColors;
    }

    /**
     * @return true if the user has a paid news subscription.
     */

    public boolean getHasPaidNewsSupport() {
		return m_hasPaidNewsSupport;
	}

    /**
     * @return true if Reuters feeds are enabled. Default value is true
     */
    public boolean getReutersEnabled() {
		return reutersEnabled;
	}

    public void setRssRefreshInterval(RefreshInterval rssRefreshInterval) {
        m_rssRefreshInterval = rssRefreshInterval;
    }

    public void setEnableProxy(boolean enableProxy) {
        m_enableProxy = enableProxy;
    }

    public void setHasPaidNewsSupport(boolean b)  {
    	m_hasPaidNewsSupport = b;
	}

    public void setReutersEnabled(boolean b)  {
    	reutersEnabled = b;
	}


    /**
     * Fills only fields still null and so leaves loaded values alone. The pattern listener is
     * added only when the pattern is created, so repeat calls add no second listener.
     */
    public void initDefaults() {
        if (m_arLinkPattern == null) {
            m_arLinkPattern = new ArLinkPattern();
            RssService.getInstance().addListener(new ArLinkPattern.IListener(){
                public void onChanged(String pattern, boolean valid) {
                    // An invalid pattern is pushed as an empty string, never as the rejected text.
                    RssService.getInstance().setArLinkPattern(valid?pattern:"", true);
                }
            });
        }
        if (m_rssRefreshInterval == null) {
            m_rssRefreshInterval = RefreshInterval.RSS_DEFAULT_INTERVAL;
        }
        if (m_rssColors == null)
            m_rssColors = new RSSFreshnessColors();

        // Must run before the stored flag is overwritten below; it compares the saved value with
        // the current state to catch a new paid user.
        if (!m_hasPaidNewsSupport && AppContext.getInstance().isPaidNewsUser()) {
        	// Re-enable Reuters when the user has newly gained paid news support
        	reutersEnabled = true;
        }

        m_hasPaidNewsSupport = AppContext.getInstance().isPaidNewsUser();
        // Runs on every call, even when the colors were already loaded.
        m_rssColors.initDefaults();
    }

    public boolean isReutersEnabled() {
        return getReutersEnabled();
    }


}
